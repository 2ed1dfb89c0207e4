/*
 * Immutable record for one slice: the base id and name, plus an error code, a size and a label.
 */
package app.install.session;

import records.BaseRecord;

public final class SliceInfo extends BaseRecord {

    public SliceInfo(int id, String name, int errorCode, long size, String label) {
        super(id, name);
        this.errorCode = errorCode;
        this.size = size;
        this.label = label;
    }

    public final int errorCode;
    public final long size;
    public final String label;
}
