/*
 * Lists the device's apps in two swipeable tabs, system and user, with a search field, a sort
 * toggle, a switch that turns the lock service on or off, and banner and interstitial ads.
 * onCreate wires the views, starts LockService if it is not running and restores the switch from
 * stored preferences. Each onResume opens a loading dialog and starts an AppSearchTask load, and
 * onAppsLoaded stores the list in appList. Every tab rebuild counts system and user apps, titles
 * the tabs with those counts, makes one fragment per kind and attaches a new TabsAdapter at
 * currentPage.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.CommLockInfo;
import com.white.appfacelock.devils.apps.face.services.LockService;

import app.lock.prefs.DialogHolder;
import app.lock.prefs.HomeKeyListener;
import app.lock.prefs.HomeKeyMonitor;
import app.lock.prefs.LockPreferences;
import app.lock.face.core.common.base.prefs.search.AppListView;
import app.lock.face.core.common.base.prefs.search.AppSearchTask;
import app.lock.LockServiceManager;
import app.face.ui.callbacks.AppListAdCallback;
import app.face.ui.callbacks.TutorialRunnable;
import app.lock.fragment.SystemAppListFragment;
import app.lock.fragment.UserAppListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the AppListView for AppSearchTask, as the click listener for the settings button and
 * search field, and as the checked-change listener for the lock switch.
 */
public class MainAppListActivity extends AppCompatActivity implements AppListView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public EditText searchEdit;
    public ImageButton sortButton;
    public SwitchCompat lockSwitch;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabsAdapter pagerAdapter;
    public ImageView settingsButton;
    /**
     * The full list from the last load; starts empty, so any rebuild before onAppsLoaded shows
     * both tabs with a count of 0.
     */
    public List<CommLockInfo> appList = new ArrayList<>();
    /**
     * Created anew on each onResume; the search paths call appSearchTask.new SearchTask, so they
     * need onResume to have run first.
     */
    public AppSearchTask appSearchTask;
    /**
     * Passed to both fragment factories on every rebuild and mirrored in the sort button's
     * selected state.
     */
    public boolean sortAscending = true;
    public RelativeLayout adLayout;
    /**
     * Built in onCreate with its context set to this activity; onResume needs that context to
     * create the Dialog.
     */
    public DialogHolder loadingDialog;
    public List<Fragment> tabFragments;
    public List<String> tabTitles;
    public FrameLayout adContainer;
    /**
     * Counts back presses: 0 means the next press shows the ad and the toast, 1 means the next
     * press exits.
     */
    public int backPressCount;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    public HomeKeyMonitor monitor;

    /**
     * Index of the tab last scrolled to or selected, used so a rebuilt adapter reopens on the same
     * tab instead of tab 0.
     */
    public int currentPage = 0;

    /**
     * Static route into loadAds; each call builds a new AdView and adds it to the container.
     */
    public static void refreshAds(MainAppListActivity activity) {
        activity.loadAds();
    }

    /**
     * Starts the Mobile Ads SDK, then loads an adaptive banner into the container and, on the UI
     * thread, an interstitial that is kept for onBackPressed.
     */
    public final void loadAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner));
        adContainer.addView(bannerAd);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The adaptive size wants width in dp, so pixels are divided by density, e.g. 1080 px at
        // density 2.625 gives 411 dp after truncation.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);


        AdRequest.Builder interBuilder = new AdRequest.Builder();
        final AdRequest intReq = new AdRequest(interBuilder);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback is an anonymous LoadCallback, so the AppListAdCallback built from
                // it can reach this activity through outer.activity.
                InterstitialAd.load(MainAppListActivity.this,
                        getResources().getString(R.string.interstitial), intReq,
                        new InterstitialLoader().new LoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                // Clearing the field makes onBackPressed skip showing an ad when
                                // loading failed.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                interstitialAd = ad;
                                ad.setFullScreenContentCallback(new AppListAdCallback(this));
                            }
                        });
            }
        });
    }

    /**
     * Names the interstitial load callback, so that AppListAdCallback can reach this activity.
     */
    public class InterstitialLoader {
        /**
         * The enclosing activity, captured when the loader is built.
         */
        public final MainAppListActivity activity = MainAppListActivity.this;

        public abstract class LoadCallback extends InterstitialAdLoadCallback {
            public final InterstitialLoader outer = InterstitialLoader.this;
        }
    }

    @Override
    public void onBackPressed() {
        // Trace: from 0, a press shows the interstitial if one has loaded, shows the toast and
        // leaves the count at 1; a press at 1 calls ExitHelper.onExit, finishes, resets to 0 and
        // is then incremented back to 1.
        if (backPressCount == 0) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
            Toast.makeText(this, "Press one more back to exit", Toast.LENGTH_SHORT).show();
        } else if (backPressCount == 1) {
            ExitHelper.onExit();
            finish();
            backPressCount = 0;
        }
        backPressCount++;

    }

    /**
     * Serves the two tab fragments and their titles; both lists must have the same length, since
     * getCount reads only the titles.
     */
    public class TabsAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public List<String> titles;

        public TabsAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // Page count comes from titles, so a fragments list shorter than titles would make
            // getItem fail.
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onClick(View view) {
        // The search field also sends clicks here, but only the settings button's id leads
        // anywhere.
        if (view.getId() == R.id.btn_setting) {
            startActivity(new Intent(this, MainLockSettingActivity.class));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_app_list);
        // Ads load before the views are found; loadAds looks up the ad container itself.
        loadAds();

        lockSwitch = findViewById(R.id.checkbox_app_lock_on_off);
        adLayout = findViewById(R.id.ad_lay);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        loadingDialog = new DialogHolder();
        // A new holder's next is filled in here when it is null, so it holds a second
        // DialogHolder.
        if (loadingDialog.next == null) {
            loadingDialog.next = new DialogHolder();
        }
        loadingDialog.context = this;
        settingsButton = findViewById(R.id.btn_setting);
        searchEdit = findViewById(R.id.edit_search);
        sortButton = findViewById(R.id.ibSort);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        sortButton.setSelected(sortAscending);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && powerManager != null) {
            powerManager.isIgnoringBatteryOptimizations("com.white.appfacelock.devils.apps");
        }
        // LockServiceManager is a shared instance whose context is set before every call, so each
        // use here sets it again to this activity.
        LockServiceManager serviceManager = LockServiceManager.getInstance();
        serviceManager.context = this;
        // LockService is started only when it is not already running; refreshService then runs in
        // both cases.
        if (!serviceManager.serviceRunning(LockService.class)) {
            LockServiceManager startManager = LockServiceManager.getInstance();
            startManager.context = this;
            startManager.startService(LockService.class);
        }
        LockServiceManager refreshManager = LockServiceManager.getInstance();
        refreshManager.context = this;
        refreshManager.refreshService();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty query runs a SearchTask on the thread pool and rebuilds the tabs
                // from its result; an empty field rebuilds from appList.
                if (s.length() != 0) {
                    String query = s.toString();
                    appSearchTask.new SearchTask(new AppSearchTask.SearchCallback() {
                        @Override
                        public void onResult(List<CommLockInfo> apps) {
                            // Counts each result as system or user for the tab titles, e.g. 3
                            // system and 5 user apps give "System Apps (3)" and "User Apps (5)".
                            int sysAppsCount = 0;
                            int userAppsCount = 0;
                            for (CommLockInfo app : apps) {
                                if (app.isSysApp()) {
                                    sysAppsCount++;
                                } else {
                                    userAppsCount++;
                                }
                            }
                            tabTitles = new ArrayList<>();
                            tabTitles.add("System Apps (" + sysAppsCount + ")");
                            tabTitles.add("User Apps (" + userAppsCount + ")");
                            SystemAppListFragment sysFrag = SystemAppListFragment.newInstance(apps, sortAscending);
                            UserAppListFragment userFrag = UserAppListFragment.newInstance(apps, sortAscending);
                            tabFragments = new ArrayList<>();
                            tabFragments.add(sysFrag);
                            tabFragments.add(userFrag);
                            // A new adapter and fragment list are made on each rebuild, and
                            // setupWithViewPager resyncs the tab strip with them.
                            pagerAdapter = new TabsAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
                            viewPager.setAdapter(pagerAdapter);
                            tabLayout.setupWithViewPager(viewPager);
                            // Restores the tab that was showing, as the new adapter would
                            // otherwise open at page 0.
                            viewPager.setCurrentItem(currentPage);
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{query});
                    return;
                }
                // Same rebuild as the search result path, but over the full appList.
                int sysAppsCount = 0;
                int userAppsCount = 0;
                for (CommLockInfo app : appList) {
                    if (app.isSysApp()) {
                        sysAppsCount++;
                    } else {
                        userAppsCount++;
                    }
                }
                tabTitles = new ArrayList<>();
                tabTitles.add("System Apps (" + sysAppsCount + ")");
                tabTitles.add("User Apps (" + userAppsCount + ")");
                SystemAppListFragment sysFrag = SystemAppListFragment.newInstance(appList, sortAscending);
                UserAppListFragment userFrag = UserAppListFragment.newInstance(appList, sortAscending);
                tabFragments = new ArrayList<>();
                tabFragments.add(sysFrag);
                tabFragments.add(userFrag);
                pagerAdapter = new TabsAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(currentPage);
            }
        });
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the order redoes the current view: the full list when the field is
                // empty, else the query is searched again with the new order.
                sortAscending = !sortAscending;
                sortButton.setSelected(sortAscending);
                // Checks the text directly, as the sort button changes nothing in the field and so
                // does not reach the text watcher.
                if (searchEdit.getText().toString().isEmpty()) {
                    int sysAppsCount = 0;
                    int userAppsCount = 0;
                    for (CommLockInfo app : appList) {
                        if (app.isSysApp()) {
                            sysAppsCount++;
                        } else {
                            userAppsCount++;
                        }
                    }
                    tabTitles = new ArrayList<>();
                    tabTitles.add("System Apps (" + sysAppsCount + ")");
                    tabTitles.add("User Apps (" + userAppsCount + ")");
                    SystemAppListFragment sysFrag = SystemAppListFragment.newInstance(appList, sortAscending);
                    UserAppListFragment userFrag = UserAppListFragment.newInstance(appList, sortAscending);
                    tabFragments = new ArrayList<>();
                    tabFragments.add(sysFrag);
                    tabFragments.add(userFrag);
                    pagerAdapter = new TabsAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                    viewPager.setCurrentItem(currentPage);
                    return;
                }
                String query = searchEdit.getText().toString();
                appSearchTask.new SearchTask(new AppSearchTask.SearchCallback() {
                    @Override
                    public void onResult(List<CommLockInfo> apps) {
                        int sysAppsCount = 0;
                        int userAppsCount = 0;
                        for (CommLockInfo app : apps) {
                            if (app.isSysApp()) {
                                sysAppsCount++;
                            } else {
                                userAppsCount++;
                            }
                        }
                        tabTitles = new ArrayList<>();
                        tabTitles.add("System Apps (" + sysAppsCount + ")");
                        tabTitles.add("User Apps (" + userAppsCount + ")");
                        SystemAppListFragment sysFrag = SystemAppListFragment.newInstance(apps, sortAscending);
                        UserAppListFragment userFrag = UserAppListFragment.newInstance(apps, sortAscending);
                        tabFragments = new ArrayList<>();
                        tabFragments.add(sysFrag);
                        tabFragments.add(userFrag);
                        pagerAdapter = new TabsAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
                        viewPager.setAdapter(pagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        viewPager.setCurrentItem(currentPage);
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{query});
            }
        });
        settingsButton.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        // The listener is attached before setChecked, so restoring a stored true turns the switch
        // on and runs onCheckedChanged, which restarts the service; a stored false leaves the
        // unchecked switch as it is and fires nothing.
        lockSwitch.setOnCheckedChangeListener(this);
        // The stored lock state defaults to off when never saved.
        boolean lockState = LockPreferences.getInstance().sharedPreferences.getBoolean("app_lock_state", false);
        lockSwitch.setChecked(lockState);


        // Leaving via the home key sends the user to the launcher and closes this screen.
        monitor = new HomeKeyMonitor(this);
        // The listener and receiver must both be set before register is called.
        monitor.listener = new HomeKeyListener() {
            @Override
            public void onHomeKey() {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                // Together with finish, returns the user to the home screen and closes this list.
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                finish();
                // Unregisters here as well as in onDestroy.
                monitor.unregister();
            }

            @Override
            public void onRecentApps() {
                // Do nothing
            }
        };
        monitor.receiver = monitor.new CloseDialogReceiver();
        monitor.register();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag position is the page at the left edge, so currentPage follows the
                // scroll and onPageSelected confirms the final page.
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });

        // The tutorial overlay runs once, on the first opening, after layout.
        SharedPreferences preferences = LockPreferences.getInstance().sharedPreferences;
        // The flag is written before the tutorial is posted, so it is not shown again even if this
        // opening is left early.
        if (!preferences.getBoolean("IsTutorialShown", false)) {
            preferences.edit().putBoolean("IsTutorialShown", true).apply();
            // Posting to the view pager defers the tutorial until the pager has been laid out.
            viewPager.post(new TutorialRunnable(this, preferences));
        }
    }

    /**
     * Keeps the loaded apps, closes the loading dialog and rebuilds the tabs through the search
     * field's watcher.
     */
    @Override
    public void onAppsLoaded(List<CommLockInfo> apps) {
        // Becomes the source for every rebuild made while the search field is empty.
        appList = apps;
        // Assumes the dialog made in onResume exists; onResume sets it before starting the load.
        loadingDialog.dialog.dismiss();
        // Setting the text to its current value fires the watcher, so the tabs rebuild from the
        // new list or the current query is searched again.
        searchEdit.setText(searchEdit.getText().toString());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the lock switch is handled; any other button is ignored.
        if (compoundButton.getId() == R.id.checkbox_app_lock_on_off) {
            LockPreferences lockPreferences = LockPreferences.getInstance();

            // The new state is saved first, so onCreate restores it on the next opening.
            SharedPreferences.Editor editor = lockPreferences.sharedPreferences.edit();
            editor.putBoolean("app_lock_state", isChecked);
            editor.apply();
            // Turning on stops, starts and refreshes the service, so it restarts with fresh state
            // even if it was running.
            if (isChecked) {
                LockServiceManager stopManager = LockServiceManager.getInstance();
                stopManager.context = this;
                stopManager.stopService(LockService.class);
                LockServiceManager startManager = LockServiceManager.getInstance();
                startManager.context = this;
                startManager.startService(LockService.class);
                LockServiceManager refreshManager = LockServiceManager.getInstance();
                refreshManager.context = this;
                refreshManager.refreshService();
            } else {
                // Turning off stops the service and then calls disableLock.
                LockServiceManager stopManager = LockServiceManager.getInstance();
                stopManager.context = this;
                stopManager.stopService(LockService.class);
                LockServiceManager disableManager = LockServiceManager.getInstance();
                disableManager.context = this;
                disableManager.disableLock();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // viewPager is set in onCreate, so this runs on every resume after creation, showing a
        // fresh loading dialog and reloading the apps each time.
        if (viewPager != null) {
            DialogHolder dialogHolder = loadingDialog;
            // A new Dialog is made on each resume and stored in the holder, replacing the previous
            // one.
            Dialog dialog = dialogHolder.dialog = new Dialog(dialogHolder.context);
            try {
                // A transparent background, so only the dialog's layout is visible.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
            }
            // The title feature must be requested before setContentView, which is why this comes
            // first.
            dialogHolder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogHolder.dialog.setContentView(R.layout.dialog_loading);
            dialogHolder.messageView = dialogHolder.dialog.findViewById(R.id.progress_text);
            dialogHolder.iconView = dialogHolder.dialog.findViewById(R.id.iv_loading);
            dialogHolder.messageView.setText("Loading Applications..");
            // Animated loading image
            Glide.with(dialogHolder.context).asGif()
                    .load(Uri.parse("android.resource://com.white.appfacelock.devils.apps/2131165364").toString())
                    .into(dialogHolder.iconView);
            // Neither back nor an outside touch can close the dialog; only onAppsLoaded dismisses
            // it.
            dialogHolder.dialog.setCancelable(false);
            dialogHolder.dialog.setCanceledOnTouchOutside(false);
            dialogHolder.dialog.show();
            // The layout is set after show, and a failure here is swallowed and leaves the dialog
            // at its default size.
            try {
                int screenWidth = dialogHolder.context.getResources().getDisplayMetrics().widthPixels;
                Window window = dialogHolder.dialog.getWindow();
                // Width is two thirds of the screen, e.g. 1080 px gives 720; the height wraps its
                // content.
                window.setLayout((int) (screenWidth / 1.5), ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
            }
            // This activity is passed as both constructor arguments; it implements AppListView,
            // whose onAppsLoaded receives the loaded list.
            appSearchTask = new AppSearchTask(this, this);
            (appSearchTask.loadTask = appSearchTask.new LoadAppsTask(null))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            // Clearing the field fires the watcher's empty branch, so the tabs rebuild at once
            // from the current appList before the load completes.
            searchEdit.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the home-key receiver registered in onCreate.
        monitor.unregister();
    }
}
