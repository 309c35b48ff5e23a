/*
 * Fragment base whose onCreateView runs a fixed sequence: beforeViewCreated, then inflating
 * getLayoutId without attaching to the container, then initViews on the new view. That view is
 * kept in rootView and returned.
 */
package app.lock.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 基础 Fragment
 */
public abstract class BaseLayoutFragment extends Fragment {

    public View rootView;

    /**
     * Adds no menu items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        beforeViewCreated();
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * view 被创建前的行为
     */
    public void beforeViewCreated() {

    }

    /**
     * 初始化视图
     */
    public abstract void initViews(View rootView);

    /**
     * 获得布局文件id
     */
    public abstract int getLayoutId();

}
