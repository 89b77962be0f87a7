/*
 * Runs SMS phone verification in a modal dialog. Building the dialog asks the server to send a
 * code, and a true answer starts a three-minute countdown shown in the time label. The user types
 * the numeric code and presses the positive button, which sends a validation request. Only a true
 * answer notifies the listener, stops the timer and closes the dialog. The network and dialog
 * controllers come from the hosting MainActivity, so the context must be one.
 */
package com.ixdevel.yenibiris.modules.settings.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.controller.DialogController;
import com.ixdevel.yenibiris.modules.controller.NetworkController;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;
import com.ixdevel.yenibiris.modules.settings.requests.SmsRequest;
import com.ixdevel.yenibiris.modules.settings.requests.SmsValidationRequest;

public class SmsDialog extends AlertDialog implements DialogInterface.OnClickListener, View.OnClickListener {
    @InjectView(R.id.code)
    EditText code;
    @InjectView(R.id.time_left)
    TextView timeLeft;
    private NetworkController networkController;
    private DialogController dialogController;
    private OnSmsListener listener;
    /**
     * Runs 180000 ms in 1000 ms steps. With 42500 ms left, integer division shows 42 seconds.
     */
    private CountDownTimer timer = new CountDownTimer(180000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            timeLeft.setText("Kalan Süre: " + millisUntilFinished / 1000 + "sn");
        }

        @Override
        public void onFinish() {
            // Time is up, so an error is shown and the dialog closes, ending this verification
            // attempt.
            dialogController.showError("Lütfen süre içinde doğrulama kodunu girin");
            dismiss();
        }
    };

    public interface OnSmsListener {
        void onSmsValidated();
    }

    public SmsDialog(Context context) {
        super(context);

        // Inflated without a parent, then injected so code and timeLeft exist before the first
        // timer tick can touch them.
        View view = View.inflate(context, R.layout.dialog_sms, null);
        ButterKnife.inject(this, view);

        setTitle("SMS Doğrulaması");
        setView(view);

        // Both buttons go to onClick(DialogInterface, int) at first. show() later gives the
        // positive button a view click handler.
        setButton(DialogInterface.BUTTON_POSITIVE, "Doğrula", this);
        setButton(DialogInterface.BUTTON_NEGATIVE, "İptal", this);
        // Back and outside taps don't close it, so only a button, the timeout or a server result
        // does.
        setCancelable(false);

        // The cast throws ClassCastException if the context is not a MainActivity.
        networkController = ((MainActivity) context).getController("networkController");
        dialogController = ((MainActivity) context).getController("dialogController");

        // The SMS is requested in the constructor, before show(). The countdown starts only when
        // the server answers true.
        networkController.sendRequest(new SmsRequest(), new FutureCallback<BooleanResponse>() {
            @Override
            public void onCompleted(Exception e, BooleanResponse result) {
                if (!result.Value) {
                    dialogController.showError("Lütfen daha sonra tekrar deneyin");
                    dismiss();
                } else {
                    timer.start();
                }
            }
        });
    }

    public void setListener(OnSmsListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Replace the default handler so the dialog stays open until the code is validated
        getButton(BUTTON_POSITIVE).setOnClickListener(this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the negative button reaches here, because show() takes over the positive one. The
        // timer is cancelled so onFinish won't fire for a closed dialog.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialogController.showError("Lütfen size gönderilen doğrulama kodunu girin");
            timer.cancel();
        }
    }

    /**
     * An empty, non-numeric or out-of-int-range entry makes Integer.valueOf throw
     * NumberFormatException before any request is sent.
     */
    @Override
    public void onClick(View v) {
        try {
            networkController.sendRequestWithLoading(new SmsValidationRequest(Integer.valueOf(code.getText().toString())),
                    new FutureCallback<BooleanResponse>() {
                        @Override
                        public void onCompleted(Exception e, BooleanResponse result) {
                            // A false answer keeps the dialog open and the timer running, so the
                            // user can try again within the time left.
                            if (!result.Value) {
                                dialogController.showError("Doğrulama kodunu yanlış girdiniz");
                            } else {
                                // The listener is optional. When set, it is told before the timer
                                // stops and the dialog closes.
                                if (listener != null) {
                                    listener.onSmsValidated();
                                }
                                timer.cancel();
                                dismiss();
                            }
                        }
                    });
        } catch (NumberFormatException e) {
            dialogController.showError("Lütfen size gönderilen doğrulama kodunu girin");
        }
    }
}
