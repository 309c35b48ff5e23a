/*
 * Shows one row per CommLockInfo in lockInfos, with the app's label and icon read through
 * PackageManager and three checkboxes for face, pattern and PIN locking. Callers fill lockInfos
 * and then call notifyDataSetChanged. onCreateViewHolder inflates rows and onBindViewHolder fills
 * them. It also attaches per-type listeners that update both the CommLockInfo and the
 * AppLockRepository held in lockSettings.
 */
package app.lock.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lock.AppLockRepository;

import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.CommLockInfo;

import java.util.ArrayList;
import java.util.List;

public class AppLockAdapter extends RecyclerView.Adapter {

    public PackageManager packageManager;
    public AppLockRepository lockSettings;

    /**
     * Rows shown, in display order. getItemCount and onBindViewHolder read it directly, so any
     * change needs a notify call before the list is laid out again.
     */
    public List<CommLockInfo> lockInfos;

    public AppLockAdapter(Context context) {

        lockInfos = new ArrayList<>();
        packageManager = context.getPackageManager();
        lockSettings = new AppLockRepository(context);
    }

    @Override
    public int getItemCount() {
        return lockInfos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder only ever creates AppViewHolder.
        AppViewHolder holder = (AppViewHolder) viewHolder;
        CommLockInfo lockInfo = lockInfos.get(position);

        TextView appNameView = holder.appName;
        ImageView appIconView = holder.appIcon;

        CharSequence appName = packageManager.getApplicationLabel(lockInfo.getAppInfo());
        appNameView.setText(appName);

        ApplicationInfo packageInfo = lockInfo.getAppInfo();
        Drawable appIcon = packageManager.getApplicationIcon(packageInfo);
        appIconView.setImageDrawable(appIcon);

        // Checked states come from the model before listeners are set. setChecked does not fire an
        // OnClickListener, so binding writes nothing back.
        holder.faceCheck.setChecked(lockInfo.isFaceLock());
        holder.patternCheck.setChecked(lockInfo.isPatternLock());
        holder.pinCheck.setChecked(lockInfo.isPinLock());

        // Fresh listeners on each bind replace those from the row's previous item, so a recycled
        // row's checkboxes act on the CommLockInfo now at this position.
        holder.faceCheck.setOnClickListener(new FaceLockListener(this, lockInfo));
        holder.patternCheck.setOnClickListener(new PatternLockListener(this, lockInfo));
        holder.pinCheck.setOnClickListener(new PinLockListener(this, lockInfo));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's parameters apply.
        View itemView = inflater.inflate(R.layout.item_main_list_custom, viewGroup, false);
        return new AppViewHolder(itemView);
    }

    /**
     * Caches the row's five views once, so binding needs no findViewById calls.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView appName;
        public ImageView appIcon;
        public CheckBox faceCheck;
        public CheckBox patternCheck;
        public CheckBox pinCheck;

        public AppViewHolder(View itemView) {
            super(itemView);

            appIcon = itemView.findViewById(R.id.app_icon);
            appName = itemView.findViewById(R.id.app_name);
            patternCheck = itemView.findViewById(R.id.iv_pattern);
            pinCheck = itemView.findViewById(R.id.iv_passcode);
            faceCheck = itemView.findViewById(R.id.iv_face);
        }
    }
}
