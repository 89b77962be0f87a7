/*
 * Shows the membership agreement notice in a TextView. Three link targets are formatted into an
 * HTML sentence, which is rendered through StringUtils together with the dialog controller.
 */
package com.ixdevel.yenibiris.modules.anonymous.utils;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.ixdevel.yenibiris.modules.controller.DialogController;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;

public class RuleUtils {

    public static void generateRuleText(DialogController controller, TextView view) {
        // Without LinkMovementMethod the anchors would still render, but tapping them would not
        // follow the links.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        StringUtils.setTextViewHTML(controller, view, String.format("Bir üyelik oluşturduğunuzda, isportal <a href='%s'>kullanıcı sözleşmesini</a>, <a href='%s'>gizlilik politikasını</a> ve <a href='%s'>üyelik koşullarını</a> kabul etmiş olursunuz", "http://www.jobportal.example/KullanimSartlari.html", "http://www.jobportal.example/Gizlilik.html", "http://www.jobportal.example/UyelikKosullari.html"));
    }

}
