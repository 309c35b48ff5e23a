/*
 * Keeps SetPinPatternQuesFaceActivity.selectedQuestion in step with the question spinner by
 * storing the selected item's string form, which the save listener later persists. When nothing is
 * selected, the last value stays.
 */
package app.face.ui.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.white.appfacelock.devils.apps.face.ui.activity.SetPinPatternQuesFaceActivity;

public class SecurityQuestionSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SetPinPatternQuesFaceActivity activity;
    public SecurityQuestionSpinnerListener(SetPinPatternQuesFaceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
        activity.selectedQuestion = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
