/*
 * Registration screen: it collects name, surname, e-mail, phone, gender and password, validates
 * them and sends a membership request. onCreateView sets up the gender spinner, field icons, the
 * phone input filters and the rules text, and records screen-open events. onRegister builds a list
 * pairing each value with its rules and passes it to Validator. Only when every rule passes does
 * it open a network transaction and send RegisterRequest. A successful response is followed by a
 * persistent LoginRequest in the same flow; a failed one shows the first validation error and
 * commits.
 */
package com.ixdevel.yenibiris.modules.anonymous;

import android.text.InputFilter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.tagmanager.DataLayer;
import com.insider.android.insider.Insider;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.anonymous.adapters.GenderAdapter;
import com.ixdevel.yenibiris.modules.anonymous.requests.LoginRequest;
import com.ixdevel.yenibiris.modules.anonymous.requests.RegisterRequest;
import com.ixdevel.yenibiris.modules.anonymous.responses.RegisterResponse;
import com.ixdevel.yenibiris.modules.anonymous.utils.RuleUtils;
import com.ixdevel.yenibiris.modules.controller.DialogController;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.logic.mask.NumericMask;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.validation.ValidationRule;
import com.ixdevel.yenibiris.modules.logic.validation.Validator;
import com.ixdevel.yenibiris.modules.logic.validation.rules.CompareRule;
import com.ixdevel.yenibiris.modules.logic.validation.rules.GenderRule;
import com.ixdevel.yenibiris.modules.logic.validation.rules.MailRule;
import com.ixdevel.yenibiris.modules.logic.validation.rules.NotEmptyRule;
import com.ixdevel.yenibiris.modules.logic.validation.rules.PhoneRule;

import java.util.Arrays;
import java.util.List;

public class RegisterFragment extends BaseFragment {

    /**
     * Created once and reused, so recreating the view does not rebuild the gender list.
     */
    private GenderAdapter mAdapter;

    @InjectView(R.id.gender)
    Spinner gender;

    @InjectView(R.id.name)
    TextView name;

    @InjectView(R.id.surname)
    TextView surname;

    @InjectView(R.id.mail)
    TextView mail;

    @InjectView(R.id.phone)
    TextView phone;

    @InjectView(R.id.password)
    TextView password;

    @InjectView(R.id.password_confirm)
    TextView password_confirm;

    @InjectView(R.id.rules)
    TextView rules;

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void onCreateView() {
        if (mAdapter == null)
            mAdapter = new GenderAdapter(mActivity, Arrays.asList("Seçiniz", "Erkek", "Kadın"));

        gender.setAdapter(mAdapter);

        IconDrawable userIcon = new IconDrawable(mActivity, Iconify.IconValue.fa_user).colorRes(R.color.gray).sizeDp(18);
        name.setCompoundDrawablesWithIntrinsicBounds(userIcon, null, null, null);
        surname.setCompoundDrawablesWithIntrinsicBounds(userIcon, null, null, null);

        IconDrawable mailIcon = new IconDrawable(mActivity, Iconify.IconValue.fa_envelope).colorRes(R.color.gray).sizeDp(16);
        mail.setCompoundDrawablesWithIntrinsicBounds(mailIcon, null, null, null);

        IconDrawable phoneIcon = new IconDrawable(mActivity, Iconify.IconValue.fa_phone).colorRes(R.color.gray).sizeDp(16);
        phone.setCompoundDrawablesWithIntrinsicBounds(phoneIcon, null, null, null);
        // LengthFilter counts raw characters including spaces, so at most 13 typed characters
        // reach the field.
        phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13), new NumericMask()});

        IconDrawable passIcon = new IconDrawable(mActivity, Iconify.IconValue.fa_lock).colorRes(R.color.gray).sizeDp(18);
        password.setCompoundDrawablesWithIntrinsicBounds(passIcon, null, null, null);
        password_confirm.setCompoundDrawablesWithIntrinsicBounds(passIcon, null, null, null);

        DialogController dialogController = mActivity.getController("dialogController");
        RuleUtils.generateRuleText(dialogController, rules);

        Insider.tagEvent("Register", mActivity);
        TagController.pushEvent("openScreen", DataLayer.mapOf("screenName", getTitle()));
    }

    @Override
    public String getTitle() {
        return "Üye Ol";
    }

    @Override
    public String getName() {
        return "register";
    }

    @OnClick(R.id.register)
    void onRegister() {
        final String mName = name.getText().toString().trim();
        final String mSurname = surname.getText().toString().trim();
        final String mMail = mail.getText().toString().trim();
        // Spaces are removed and "90" is prefixed, e.g. "532 123 45 67" becomes "5321234567" and
        // then "905321234567", which RegisterRequest splits into "90", "532" and "1234567".
        String mPhoneString = phone.getText().toString().trim().replace(" ", "");
        final String mPhone = "90" + mPhoneString;

        final String mPassword = password.getText().toString().trim();
        final String mPasswordConfirm = password_confirm.getText().toString().trim();

        // This string only feeds GenderRule: the placeholder text when nothing is chosen,
        // otherwise a fixed value for either real choice.
        final String mGenderString = gender.getSelectedItemPosition() == 0 ? "Seçiniz" : "Erkek";

        // Each tuple pairs a value with the rules checked against it; CompareRule takes the
        // confirmation text so the password is checked against it.
        List<Tuple<String, List<? extends ValidationRule>>> rules = Arrays.asList(
                new Tuple<String, List<? extends ValidationRule>>(mName, Arrays.asList(new NotEmptyRule("Ad"))),
                new Tuple<String, List<? extends ValidationRule>>(mSurname, Arrays.asList(new NotEmptyRule("Soyad"))),
                new Tuple<String, List<? extends ValidationRule>>(mMail, Arrays.asList(new NotEmptyRule("E-Posta"), new MailRule("E-Posta"))),
                new Tuple<String, List<? extends ValidationRule>>(mPhone, Arrays.asList(new PhoneRule(""))),
                new Tuple<String, List<? extends ValidationRule>>(mGenderString, Arrays.asList(new GenderRule(""))),
                new Tuple<String, List<? extends ValidationRule>>(mPassword, Arrays.asList(new NotEmptyRule("Şifre"), new CompareRule("Şifre", "Şifre Tekrarı", mPasswordConfirm)))
        );

        Validator validator = new Validator(mDialogController);
        if (validator.isValid(rules)) {
            // Reached only after validation, so position 0 is excluded: 1 maps to "Male" and 2 to
            // "Female".
            final String sex = gender.getSelectedItemPosition() == 1 ? "Male" : "Female";

            mNetworkController.beginTransaction();
            mNetworkController.sendRequest(
                    new RegisterRequest(
                            sex,
                            mName,
                            mSurname,
                            mMail,
                            mPhone,
                            mPassword
                    ), new FutureCallback<RegisterResponse>() {

                        @Override
                        public void onCompleted(Exception e, RegisterResponse result) {
                            if (!result.IsSuccessful) {
                                mDialogController.showError(result.ValidationErrors[0].ErrorMessage);
                                mNetworkController.commit();
                            } else {
                                // The success branch does not call commit here; the login request
                                // is sent with persistent set to true, so it uses the remember-me
                                // operation, and it is handled by the current user's login
                                // callback.
                                mNetworkController.sendRequest(new LoginRequest(mMail, mPassword, true), MainActivity.currentUser.getLoginCallback(mActivity));
                                TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory", "Login", "eventAction", "Üye Ol", "eventLabel", "Üyelik Success", "screenName", getTitle()));
                            }
                        }
                    }
            );
        }

        // Pushed on every click, whether or not validation passed.
        TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory", "Login", "eventAction", "Üye Ol", "eventLabel", "Üye Ol Button Click", "screenName", getTitle()));
    }

    @OnClick(R.id.login)
    void onLogin() {
        // Replaces this screen with a new LoginFragment.
        mFragmentController.changeFragment(new LoginFragment());
        TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory", "Login", "eventAction", "Üye Ol", "eventLabel", "Üye Girişi Button Click", "screenName", getTitle()));
    }
}
