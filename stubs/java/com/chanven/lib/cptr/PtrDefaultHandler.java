// Stands in for chanven cptr's PtrDefaultHandler (com.chanven.lib.cptr): the served in.srain
// handler, handing the refresh to onRefreshBegin with this package's PtrFrameLayout.
package com.chanven.lib.cptr;

public abstract class PtrDefaultHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {

    @Override
    public final void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        onRefreshBegin((PtrFrameLayout) frame);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
