/*
 * Lets the user pick a recovery question from a fixed list and store an answer for it. onCreate
 * wires up the views and reads the SecurityIsSet flag from the shared LockPreferences store. When
 * the flag is set, it restores the saved answer and spinner position, then fills the spinner.
 * Pressing done rejects an empty answer; otherwise it shows a confirmation dialog and writes the
 * question text, answer, flag and spinner index to preferences. A home-key monitor is registered
 * at the end of onCreate and unregistered in onDestroy.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.white.appfacelock.devils.apps.R;

import app.face.ui.callbacks.DismissClickListener;
import app.face.ui.callbacks.FaceLayoutTask;
import app.lock.prefs.HomeKeyListener;
import app.lock.prefs.HomeKeyMonitor;
import app.lock.prefs.LockPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class LockSecurityQueAnsActivity extends AppCompatActivity {
    /**
     * Display width in pixels, refreshed on each onCreate. It is static so the anonymous listeners
     * can size the dialog from the same value.
     */
    public static int screenWidth;
    public ImageView backButton;
    public Spinner questionSpinner;
    public String savedAnswer;
    /**
     * Spinner index restored from preferences. It stays 0, the first question, when nothing has
     * been saved.
     */
    public int savedQuestionPosition;
    /**
     * Text of the item last reported by the spinner listener. The text, not the index, is what
     * gets saved under SecurityQue.
     */
    public String selectedQuestion;
    public TextView answerInput;
    public ImageView doneButton;
    public boolean isSecuritySet;
    public HomeKeyMonitor homeKeyMonitor;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_security_que_ans);
        ButterKnife.bind(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.backButton = findViewById(R.id.btn_back_sec_qa);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LockSecurityQueAnsActivity.this.onBackPressed();
            }
        });
        this.questionSpinner = findViewById(R.id.spinner_ques);
        this.answerInput = findViewById(R.id.edit_ans);
        this.doneButton = findViewById(R.id.btn_recovery_done);
        // The done button takes a third of the screen width; for example, 1080 px gives 360 px.
        // These params assume the button's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        this.doneButton.setLayoutParams(layoutParams);
        this.isSecuritySet = LockPreferences.getInstance().sharedPreferences.getBoolean("SecurityIsSet", false);
        // Only when an earlier save set the flag are the stored answer and position loaded.
        // Otherwise the field is cleared and the position keeps its default of 0.
        if (this.isSecuritySet) {
            LockPreferences.getInstance().sharedPreferences.getString("SecurityQue", "");
            this.savedAnswer = LockPreferences.getInstance().sharedPreferences.getString("SecurityAns", "");
            this.savedQuestionPosition = LockPreferences.getInstance().sharedPreferences.getInt("SecurityQuestionPosition", 0);
            this.answerInput.setText(this.savedAnswer);
        } else {
            this.answerInput.setText("");
        }
        // Array order defines the indexes stored under SecurityQuestionPosition. Reordering or
        // inserting entries makes a saved index point at a different question.
        String[] questions = {"Title of your favorite book", "Your favorite food", "Your preferred musical genre", "Favorite childhood Game", "Your favorite movie", "Your childhood nickname", "Year you graduate from High School", "Name of your first stuffed animal", "The country of your ultimate dream vacation", "Name of the first undergraduate college you attended", "Favorite sport in high school", "What school did you attend for seventh grade", "The first concert you attended"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.simple_spinner_item, new ArrayList(Arrays.asList(questions)));
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.questionSpinner.setAdapter(arrayAdapter);
        // The restored index is applied before the listener is attached.
        this.questionSpinner.setSelection(this.savedQuestionPosition);
        this.questionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                LockSecurityQueAnsActivity.this.selectedQuestion = adapterView.getItemAtPosition(position).toString();
            }
        });
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) LockSecurityQueAnsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(LockSecurityQueAnsActivity.this.answerInput.getWindowToken(), 0);
                // Only an exactly empty answer is rejected. An answer made of spaces passes this
                // check.
                if (LockSecurityQueAnsActivity.this.answerInput.getText().toString().equals("")) {
                    Vibrator vibrator = (Vibrator) LockSecurityQueAnsActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(100L);
                    }
                    LockSecurityQueAnsActivity.this.answerInput.setError("Enter Required Field!");
                    LockSecurityQueAnsActivity.this.answerInput.requestFocus();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(LockSecurityQueAnsActivity.this);
                View dialogView = LockSecurityQueAnsActivity.this.getLayoutInflater().inflate(R.layout.dialog_answer_hint, null);
                builder.setView(dialogView);
                // Not cancelable, so back presses and outside touches leave the dialog open. Only
                // the OK button's DismissClickListener closes it.
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                try {
                    // If the dialog has no window, requireNonNull throws and the catch keeps the
                    // default background.
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } catch (Exception ignored) {
                }
                TextView textView = dialogView.findViewById(R.id.tv_ans);
                ImageButton imageButton = dialogView.findViewById(R.id.btn_ok);
                ImageView iconView = dialogView.findViewById(R.id.videoView);
                ImageView bgView = dialogView.findViewById(R.id.iv_bg_forgot);
                imageButton.setImageResource(R.drawable.selector_ok);
                // Posting defers the task to the UI thread's queue, after the current layout work.
                // It receives both the background and the icon views.
                bgView.post(new FaceLayoutTask(bgView, iconView));
                iconView.setImageResource(R.drawable.lock_shield_done);
                // The OK button is about a quarter of the screen wide; for example, 1080 / 3.8 =
                // 284.2, truncated to 284 px.
                imageButton.getLayoutParams().width = (int) (LockSecurityQueAnsActivity.screenWidth / 3.8d);
                textView.setText("Security updated successfully.");
                imageButton.setOnClickListener(new DismissClickListener(dialog));
                dialog.show();
                try {
                    // The window width is set after show(), at two thirds of the screen; for
                    // example, 1080 / 1.5 = 720 px.
                    dialog.getWindow().setLayout((int) (LockSecurityQueAnsActivity.screenWidth / 1.5d), ViewGroup.LayoutParams.WRAP_CONTENT);
                } catch (Exception ignored) {
                }
                // The preferences are written after the dialog is shown. Each apply() queues its
                // own asynchronous write, one per key.
                SharedPreferences.Editor questionEditor = LockPreferences.getInstance().sharedPreferences.edit();
                questionEditor.putString("SecurityQue", LockSecurityQueAnsActivity.this.selectedQuestion);
                questionEditor.apply();
                SharedPreferences.Editor answerEditor = LockPreferences.getInstance().sharedPreferences.edit();
                answerEditor.putString("SecurityAns", LockSecurityQueAnsActivity.this.answerInput.getText().toString());
                answerEditor.apply();
                SharedPreferences.Editor isSetEditor = LockPreferences.getInstance().sharedPreferences.edit();
                isSetEditor.putBoolean("SecurityIsSet", true);
                isSetEditor.apply();
                SharedPreferences.Editor positionEditor = LockPreferences.getInstance().sharedPreferences.edit();
                positionEditor.putInt("SecurityQuestionPosition", LockSecurityQueAnsActivity.this.questionSpinner.getSelectedItemPosition());
                positionEditor.apply();
            }
        });
        homeKeyMonitor = new HomeKeyMonitor(this);
        homeKeyMonitor.listener = new HomeKeyListener() {
            @Override
            public void onHomeKey() {
                // Builds a launcher intent so the home screen comes to the front. This activity is
                // then finished.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LockSecurityQueAnsActivity.this.startActivity(intent);
                LockSecurityQueAnsActivity.this.finish();
                homeKeyMonitor.unregister();
            }

            @Override
            public void onRecentApps() {
            }
        };
        // The listener and receiver are both set before register(), so the monitor is fully wired
        // when it starts listening.
        homeKeyMonitor.receiver = homeKeyMonitor.new CloseDialogReceiver();
        homeKeyMonitor.register();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the monitor registered in onCreate when the activity is destroyed.
        homeKeyMonitor.unregister();
    }
}
