/*
 * Connects LoginView to its layout. The constructor finds each view by id, fills the annotated
 * fields and routes clicks on five views to LoginView.click. It keeps each clicked view so unbind
 * can detach it later. unbind clears the fields and listeners, and each binding can be unbound
 * only once.
 */
package ixnorio.xiangbaba.com.view;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnorio.xiangbaba.com.R;

public class LoginView_ViewBinding implements Unbinder {
  private LoginView target;

  private View viewLawTv;

  private View viewLoginBtn;

  private View viewUserEdit;

  private View viewForgetTv;

  private View viewPwdEdit;

  /**
   * Each lookup fails with an error naming the field or method from its description when an id is
   * missing from source. The layout must therefore contain all seven ids.
   */
  public LoginView_ViewBinding(final LoginView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lawTv, "field 'lawTv' and method 'click'");
    target.lawTv = Utils.castView(view, R.id.lawTv, "field 'lawTv'", TextView.class);
    viewLawTv = view;
    // The debouncing listener merges clicks that arrive in quick succession, so a rapid double tap
    // yields one call to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userEdit, "field 'userEdit' and method 'click'");
    target.userEdit = Utils.castView(view, R.id.userEdit, "field 'userEdit'", TextInputEditText.class);
    viewUserEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwdEdit, "field 'pwdEdit' and method 'click'");
    target.pwdEdit = Utils.castView(view, R.id.pwdEdit, "field 'pwdEdit'", TextInputEditText.class);
    viewPwdEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The two input layouts only get field assignments; they have no click handler, so no view
    // reference is kept for them.
    target.userInputLayout = Utils.findRequiredViewAsType(source, R.id.userInputLayout, "field 'userInputLayout'", TextInputLayout.class);
    target.pwdInputLayout = Utils.findRequiredViewAsType(source, R.id.pwdInputLayout, "field 'pwdInputLayout'", TextInputLayout.class);
    // loginBtn and forgetTv are not fields of LoginView; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'click'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetTv, "method 'click'");
    viewForgetTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginView target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lawTv = null;
    target.userEdit = null;
    target.pwdEdit = null;
    target.userInputLayout = null;
    target.pwdInputLayout = null;

    // Removing the listeners drops their references to the target, and the stored views are
    // released afterwards.
    viewLawTv.setOnClickListener(null);
    viewLawTv = null;
    viewUserEdit.setOnClickListener(null);
    viewUserEdit = null;
    viewPwdEdit.setOnClickListener(null);
    viewPwdEdit = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewForgetTv.setOnClickListener(null);
    viewForgetTv = null;
  }
}
