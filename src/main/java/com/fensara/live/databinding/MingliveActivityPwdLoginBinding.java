/*
 * Declares typed handles for a login screen: a phone input with an area code picker, password and
 * one-time code inputs each with its own layout and label, action buttons, a login type label and
 * policy text. A subclass finds these views and passes them to the constructor. The constructor
 * keeps each one in a public final field for screen code.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public abstract class MingliveActivityPwdLoginBinding extends ViewDataBinding {
  /**
   * A class-wide constant fixed at zero by the static block below.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final AppCompatTextView codeLabel;

  @NonNull
  public final AppCompatEditText etOtp;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etUserId;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final LinearLayout pwdLayout;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final CountryCodePicker areaCodePicker;

  @NonNull
  public final TextView tvGetOtp;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView otpLabel;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameters must stay in the same order as the field assignments. Several share the TextView
   * and AppCompatEditText types, so swapped arguments would still compile and silently bind the
   * wrong views.
   */
  public MingliveActivityPwdLoginBinding(Object _bindingComponent, View _root,
      FrameLayout rootLayout, TextView forgotPasswordButton,
      TextView confirmButton, AppCompatTextView codeLabel, AppCompatEditText etOtp,
      AppCompatEditText etPwd, AppCompatEditText etUserId, LinearLayout accountLayout,
      LinearLayout pwdLayout, LinearLayout otpLayout, CountryCodePicker areaCodePicker,
      TextView tvGetOtp, TextView tvLoginType, TextView otpLabel, TextView passwordLabel,
      TextView titleText) {
    // Zero observed local fields: the subclass tracks no observable data, only the fixed text it
    // writes.
    super(_bindingComponent, _root, 0);
    this.back = rootLayout;
    this.forgotPasswordButton = forgotPasswordButton;
    this.confirmButton = confirmButton;
    this.codeLabel = codeLabel;
    this.etOtp = etOtp;
    this.etPwd = etPwd;
    this.etUserId = etUserId;
    this.accountLayout = accountLayout;
    this.pwdLayout = pwdLayout;
    this.otpLayout = otpLayout;
    this.areaCodePicker = areaCodePicker;
    this.tvGetOtp = tvGetOtp;
    this.tvLoginType = tvLoginType;
    this.otpLabel = otpLabel;
    this.passwordLabel = passwordLabel;
    this.titleText = titleText;
  }
}
