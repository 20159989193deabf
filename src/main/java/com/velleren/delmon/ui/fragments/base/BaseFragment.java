/*
 * Base for fragments that inflate a layout chosen by the subclass, bind its annotated views with
 * ButterKnife and then call the subclass's initUI. In onCreateView, binding and rootView are set
 * before initUI, so subclasses can use bound views there. On API 26 and above the layout direction
 * follows Util.isRTL. onAttach keeps the host as mListener only if it implements
 * MainActiviyListener; otherwise the cast fails, the trace is printed and mListener stays null,
 * which is why subclasses null-check it.
 */
package com.velleren.delmon.ui.fragments.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.velleren.delmon.ui.activity.listeners.MainActiviyListener;
import com.velleren.delmon.utils.Util;

public abstract class BaseFragment extends Fragment {

    protected MainActiviyListener mListener;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getResourceId(), container, false);
        ButterKnife.bind(this, view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setLayoutDirection(Util.isRTL(getContext()) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }

        this.rootView = view;
        initUI();
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            mListener = (MainActiviyListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    protected abstract int getResourceId();

    protected abstract void initUI();
}
