/*
 * Binds the back button and the loading image of ChangeFaceActivity's layout to its fields by
 * resource id, failing if either is absent or not an ImageView. unbind() nulls both fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.white.appfacelock.devils.apps.R;

public class ChangeFaceActivity_ViewBinding implements Unbinder {
   public ChangeFaceActivity target;

   public ChangeFaceActivity_ViewBinding(ChangeFaceActivity target, View source) {
      this.target = target;
      target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
      target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
   }

   @Override
   public void unbind() {
      ChangeFaceActivity boundTarget = this.target;
      if (boundTarget != null) {
         this.target = null;
         boundTarget.btn_back = null;
         boundTarget.iv_loading = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
