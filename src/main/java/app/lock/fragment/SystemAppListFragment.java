/*
 * Lists the system apps from a shared list, sorted by name, in AppLockAdapter rows. newInstance
 * must run before the view is created, since it stores the list and sort direction in static
 * fields that initViews reads. initViews then filters on isSysApp, sorts, and copies the result
 * into the adapter.
 */
package app.lock.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lock.adapter.AppLockAdapter;
import app.lock.base.BaseLayoutFragment;

import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.CommLockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * 系统应用列表页面布局器
 */
public class SystemAppListFragment extends BaseLayoutFragment {

    public List<CommLockInfo> filteredApps;

    /**
     * Shared by every instance of this class and set by the last newInstance call; true sorts
     * names A to Z, false Z to A.
     */
    public static boolean ascending = true;

    public static List<CommLockInfo> allApps = new ArrayList<>();

    public static SystemAppListFragment newInstance(List<CommLockInfo> apps1, boolean desc) {

        SystemAppListFragment fragment = new SystemAppListFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        // Copies apps1's references into a new list, so later adds or removes on apps1 don't
        // change it; the CommLockInfo objects themselves stay shared.
        allApps = new ArrayList<>();
        allApps.addAll(apps1);
        ascending = desc;

        return fragment;
    }

    public RecyclerView recyclerView;

    public AppLockAdapter appAdapter;

    @Override
    public void initViews(View rootView) {

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        appAdapter = new AppLockAdapter(getContext());
        recyclerView.setAdapter(appAdapter);

        filteredApps = new ArrayList<>();
        for (CommLockInfo item : allApps) {

            if (item.isSysApp()) {
                filteredApps.add(item);
            }
        }

        // Comparison ignores case and throws NullPointerException if any app name is null. For
        // example, Beta, alpha, Gamma sorted ascending gives alpha, Beta, Gamma.
        Collections.sort(filteredApps, new Comparator<CommLockInfo>() {

            @Override
            public int compare(CommLockInfo o1, CommLockInfo o2) {

                if (ascending) {

                    return Objects.requireNonNull(o1.getAppName()).compareToIgnoreCase(Objects.requireNonNull(o2.getAppName()));
                } else {

                    return Objects.requireNonNull(o2.getAppName()).compareToIgnoreCase(Objects.requireNonNull(o1.getAppName()));
                }
            }
        });

        appAdapter.lockInfos.clear();
        appAdapter.lockInfos.addAll(filteredApps);
        appAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_list;
    }

}
