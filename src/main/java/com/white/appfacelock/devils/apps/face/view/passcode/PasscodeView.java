package com.white.appfacelock.devils.apps.face.view.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.white.appfacelock.devils.apps.R;

/**
 * PIN pad: an image ({@code R.id.profile_image_pin}), a name ({@code R.id.profile_name}), a row
 * of dots showing how many digits are entered (a TextView tagged {@code "dots"}, one filled dot
 * per entered digit, one hollow dot per missing one), and the keys: Buttons with the texts and
 * tags {@code "0"} to {@code "9"}, and the delete key with text {@code "DEL"} and tag
 * {@code "del"}. The children are built in code.
 * <p>
 * After {@link #passcodeLength} digits the entry is judged by {@link #passcodeType}:
 * 0 = set (the first entry is kept and must be entered again: equal calls
 * {@code onPasscodeSuccess(code)}, different calls {@code onPasscodeMismatch()} and starts over
 * from the first entry); 1 = check against {@link #setLocalPasscode(String)} (equal calls
 * {@code onPasscodeSuccess(code)}, else {@code onPasscodeWrong()}). The entry is cleared either way.
 */
public class PasscodeView extends LinearLayout {

    public interface PasscodeListener {
        void onPasscodeSuccess(String passcode);

        void onPasscodeWrong();

        void onPasscodeMismatch();
    }

    public int passcodeLength = 4;
    public int passcodeType;
    public PasscodeListener listener;

    private String localPasscode = "";
    private String firstEntry;
    private final StringBuilder entry = new StringBuilder();
    private final TextView dotsView;

    public PasscodeView(Context context) {
        this(context, null);
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        AppCompatImageView image = new AppCompatImageView(context);
        image.setId(R.id.profile_image_pin);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView name = new TextView(context);
        name.setId(R.id.profile_name);
        name.setGravity(Gravity.CENTER);
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        dotsView = new TextView(context);
        dotsView.setTag("dots");
        dotsView.setGravity(Gravity.CENTER);
        dotsView.setTextSize(24);
        addView(dotsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {null, "0", "del"}};
        for (String[] keys : rows) {
            LinearLayout row = new LinearLayout(context);
            for (String key : keys) {
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                if (key == null) {
                    row.addView(new View(context), params);
                    continue;
                }
                Button button = new Button(context);
                button.setTag(key);
                button.setText(key.equals("del") ? "DEL" : key);
                button.setOnClickListener(v -> onKey((String) v.getTag()));
                row.addView(button, params);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        updateDots();
    }

    /** The stored PIN that a type 1 view checks entries against. */
    public void setLocalPasscode(String localPasscode) {
        this.localPasscode = localPasscode;
    }

    private void onKey(String key) {
        if (key.equals("del")) {
            if (entry.length() > 0) {
                entry.deleteCharAt(entry.length() - 1);
            }
        } else if (entry.length() < passcodeLength) {
            entry.append(key);
        }
        updateDots();
        if (entry.length() == passcodeLength) {
            String code = entry.toString();
            entry.setLength(0);
            updateDots();
            judge(code);
        }
    }

    private void judge(String code) {
        if (passcodeType == 0) {
            if (firstEntry == null) {
                firstEntry = code;
            } else if (firstEntry.equals(code)) {
                firstEntry = null;
                listener.onPasscodeSuccess(code);
            } else {
                firstEntry = null;
                listener.onPasscodeMismatch();
            }
        } else if (code.equals(localPasscode)) {
            listener.onPasscodeSuccess(code);
        } else {
            listener.onPasscodeWrong();
        }
    }

    private void updateDots() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < passcodeLength; i++) {
            dots.append(i < entry.length() ? '\u25CF' : '\u25CB');
        }
        dotsView.setText(dots);
    }
}
