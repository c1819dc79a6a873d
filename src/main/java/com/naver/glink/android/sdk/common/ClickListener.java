package com.naver.glink.android.sdk.common;

import android.view.View;

public abstract class ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onClicked(v);
    }

    public abstract void onClicked(View v);
}
