// Stand-in for the Play billing library's BillingFlowParams: the fields the inlined builder sets.
package com.android.billingclient.api;

import java.util.ArrayList;

import billingsupport.ReadOnlyList;

public final class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ReadOnlyList f;
    public ArrayList g;
    public boolean h;
}
