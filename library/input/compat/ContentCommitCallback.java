/*
 * Turns content committed by an input method into a payload and hands it to the view's
 * content-receiving path. On API 25 or later with the read-permission flag set, it first requests
 * URI read permission, returns false if that throws, and adds the InputContentInfo to the extras
 * under a fixed key. It then wraps the content URI and description in ClipData and builds the
 * payload with the platform builder from API 31 or the compat builder below it. It returns true
 * only when ViewSupport.receiveContent returns null.
 */
package input.compat;

import static android.view.inputmethod.InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import views.ContentPayload;
import views.ViewSupport;

/**
 * IME から送られたコンテンツを View に渡すコールバック。
 */
public final class ContentCommitCallback implements ContentCommitListener {
    final public View view;

    public ContentCommitCallback(final View view) {
        this.view = view;
    }

    /**
     * IME からコンテンツを受け取った時に呼ばれるコールバック。
     *
     * @param holder コンテンツ
     * @param flags  INPUT_CONTENT_GRANT_READ_URI_PERMISSION が立っていれば、先に読み取り権限を要求する
     * @param opts   追加のデータ
     * @return コンテンツがすべて受け取られたら true 。権限の要求に失敗したか、残りがあれば false 。
     */
    @Override
    public final boolean commitContent(final ContentInfoHolder holder, int flags, Bundle opts) {
        if (Build.VERSION.SDK_INT >= 25) {
            if ((flags & INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    holder.content.requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }

                InputContentInfo info = (InputContentInfo) holder.content.getInputContentInfo();
                // Copying keeps the caller's bundle unmodified; a null bundle becomes a new empty
                // one.
                opts = opts == null ? new Bundle() : new Bundle(opts);
                opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
            }
        }

        ClipData clip = new ClipData(holder.content.getDescription(), new ClipData.Item(holder.content.getContentUri()));
        ContentPayload.Builder builder = Build.VERSION.SDK_INT >= 31 ? new ContentPayload.PlatformBuilder(clip, 2) : new ContentPayload.CompatBuilder(clip, 2);
        builder.setLinkUri(holder.content.getLinkUri());
        builder.setExtras(opts);
        final ContentPayload c = builder.build();
        return ViewSupport.receiveContent(view, c) == null;
    }
}
