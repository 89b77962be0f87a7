/*
 * Change-password screen: the apply button trims the three inputs, validates them, and sends one
 * change request whose integer result picks the message shown. Validation goes through a Validator
 * given the dialog controller, and the request is sent only when it passes.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.validation.ValidationRule;
import com.ixdevel.yenibiris.modules.logic.validation.Validator;
import com.ixdevel.yenibiris.modules.logic.validation.rules.CompareRule;
import com.ixdevel.yenibiris.modules.logic.validation.rules.NotEmptyRule;
import com.ixdevel.yenibiris.modules.service.requests.ChangePasswordRequest;

import java.util.Arrays;
import java.util.List;

public class PasswordFragment extends BaseFragment {
	@InjectView (R.id.password)
	TextView password;
	
	
	@InjectView (R.id.new_password)
	TextView newPassword;
	
	
	@InjectView (R.id.new_password_confirmation)
	TextView newPasswordConfirmation;
	
	
	@Override
	public String getTitle () {
		return "Şifre Değiştir";
	}
	
	@Override
	protected Integer getLayoutId () {
		return R.layout.fragment_change_password;
	}
	
	@Override
	public String getName () {
		return "changePassword";
	}
	
	
	@OnClick (R.id.apply)
	void onClick () {
		// Trimmed values are what get validated and sent, so leading or trailing spaces never
		// become part of a password.
		final String mPassword = password.getText().toString().trim();
		final String mNewPassword = newPassword.getText().toString().trim();
		final String mNewPasswordConfirmation = newPasswordConfirmation.getText().toString().trim();
		
		
		// Each tuple pairs a value with its rules: the old password must be non-empty, and the new
		// one must be non-empty and compared with the confirmation. The confirmation has no rules
		// of its own; it is checked only through CompareRule.
		final List<Tuple<String, List<? extends ValidationRule>>> rules = Arrays.asList(
				new Tuple<String, List<? extends ValidationRule>>(
						mPassword, Arrays.asList(
						new NotEmptyRule("Eski Şifre")
						)
				),
				new Tuple<String, List<? extends ValidationRule>>(
						mNewPassword, Arrays.asList(
						new NotEmptyRule("Yeni Şifre"),
						new CompareRule("Yeni Şifre", "Yeni Şifre Tekrarı", mNewPasswordConfirmation)
						)
				)
		);
		
		final Validator validator = new Validator(mDialogController);
		if (validator.isValid(rules)) {
			// Only the old and new passwords go into the request; the confirmation is not sent.
			mNetworkController.sendRequestWithLoading(
					new ChangePasswordRequest(mPassword, mNewPassword),
					new FutureCallback<Integer>() {
						@Override
						public void onCompleted (final Exception e, final Integer result) {
							// Result 10 shows a success message and leaves the screen; 12 shows a
							// separate message about the old password; any other code shows a
							// failure message and keeps the screen open.
							if (result == 10) {
								mDialogController.showInfo("Şifre Değiştirme", "Şifre değiştirildi");
								mActivity.onBackPressed();
							} else if (result == 12) {
								mDialogController.showInfo("Şifre Değiştirme", "Eski şifre yanlış");
							} else {
								mDialogController.showInfo("Şifre Değiştirme", "Şifre değiştirilemedi");
							}
						}
					}
			);
		}
	}
}
