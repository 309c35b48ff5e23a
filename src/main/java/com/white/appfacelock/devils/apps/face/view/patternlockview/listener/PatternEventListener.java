package com.white.appfacelock.devils.apps.face.view.patternlockview.listener;

import com.white.appfacelock.devils.apps.face.view.patternlockview.PatternLockView;

import java.util.List;

/**
 * Told about a pattern as it is drawn on a {@link PatternLockView}. The lists handed over are
 * copies: they stay as they are when the view is cleared.
 */
public interface PatternEventListener {

    /** The finger reached the first dot. */
    void onPatternStarted();

    /** A new dot was added; {@code pattern} holds the dots so far, in order. */
    void onPatternProgress(List<PatternLockView.Dot> pattern);

    /** The finger was lifted; {@code pattern} is the drawn pattern. */
    void onPatternDetected(List<PatternLockView.Dot> pattern);

    /** The pattern was cleared. */
    void onPatternCleared();
}
