package com.ixdevel.yenibiris.modules.logic.utils;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.controller.DialogController;
import com.ixdevel.yenibiris.modules.service.models.Question;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Class for string operation utilities
 */
public class StringUtils {
    private static Pattern slugPattern = Pattern.compile("\\W+");
    private static Pattern trimPattern = Pattern.compile("^-|-$");

    /**
     * Lowercases first so uppercase Turkish letters are also replaced. Each run of non-word
     * characters then becomes one '-', and a leading or trailing '-' is dropped. Any other
     * non-ASCII letter also becomes '-'. For example, "Yazılım Mühendisi!" gives
     * "yazilim-muhendisi".
     */
    public static String getUrlFriendly(String value) {
        return trimPattern.matcher(slugPattern.matcher(
                value.toLowerCase()
                .replace("ç", "c")
                .replace("ö","o")
                .replace("ğ","g")
                .replace("ü","u")
                .replace("ş","s")
                .replace("ı","i")
        ).replaceAll("-")).replaceAll("");
    }

    public static String getAdUrl(Ad ad) {
        // The -is-ilani/ segment is what ExternalUtils.handleCustom matches to open an ad from a
        // link.
        return String.format("http://www.jobportal.example/%s/%s-is-ilani/%d?utm_source=jobportal_android", StringUtils.getUrlFriendly(ad.CompanyName), StringUtils.getUrlFriendly(ad.Title), ad.AdID);
    }

    public static String getAdImage(Ad ad) {
        return String.format("http://www.jobportal.example/foto-getir/%d", ad.LogoID);
    }

    /**
     * Converts values to xml-string array
     *
     * @param values String[] values
     *
     * @return xml-string array
     */
    public static String toXml(String... values) {
        StringBuilder builder = new StringBuilder();

        for (String value: values) {
            builder.append(String.format("<string xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\">%s</string>", value));
        }

        return builder.toString();
    }

    /**
     * Gets path of Uri object
     *
     * @param contentUri Uri of file to get path
     *
     * @return Path of file
     */
    public static String fromUri(Context mContext, Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(mContext, contentUri, proj, null, null, null);
        // loadInBackground runs the query on the calling thread; the DATA column of the first row
        // is returned.
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }


    /**
     * Makes a link clickable
     *
     * @param strBuilder
     * @param span
     */
    public static void makeLinkClickable(final DialogController controller, SpannableStringBuilder strBuilder, final URLSpan span)
    {
        // Positions and flags are read before removeSpan, because after removal the span no longer
        // has them.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        // Replaces the URLSpan over the same range so a tap opens the web dialog rather than
        // following the link. The title depends only on whether the URL is the privacy page.
        ClickableSpan clickable = new ClickableSpan()
        {
            public void onClick(View view)
            {
                String url = span.getURL();

                String title = "Kullanıcı Sözleşmesi";

                if (url.equals("http://www.jobportal.example/Gizlilik.html")) {
                    title = "Gizlilik Politikası";
                }

                controller.showWebDialog(title, span.getURL());
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Sets TextView to clickable links enabled
     *
     * @param text
     * @param html
     */
    public static void setTextViewHTML(final DialogController controller, TextView text, String html)
    {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // The spans are collected into an array first, so replacing them inside the loop does not
        // disturb the iteration.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for(URLSpan span : urls) {
            makeLinkClickable(controller, strBuilder, span);
        }
        text.setText(strBuilder);
    }


    /**
     * Formats the value to search
     *
     * @param value Value to format
     *
     * @return Formatted value
     */
    public static String formatForSearch(String value) {
        // Uses the same letter mapping as getUrlFriendly but without the slug step. Both sides of
        // a comparison need to pass through it to match.
        return value
                .toLowerCase()
                .replace("ç", "c")
                .replace("ö","o")
                .replace("ğ","g")
                .replace("ü","u")
                .replace("ş","s")
                .replace("ı","i");
    }

    /**
     * Returns if the text is null or empty
     *
     * @param text to check
     *
     * @return Is null or empty
     */
    public static Boolean isNullOrEmpty(String text) {
        // Whitespace-only text counts as not empty.
        return text == null || text.isEmpty();
    }

    /**
     * Returns if the text is null or empty
     *
     * @param text to check
     *
     * @return Is null or empty
     */
    public static Boolean isNullOrEmpty(Editable text) {
        return isNullOrEmpty(text.toString());
    }

    /**
     * Generates answers string for membership
     *
     * @param questions answers
     *
     * @return XML-array valued answers
     */
    public static String fromQuestion(Question[] questions) {
        StringBuilder sb = new StringBuilder();

        for (Question question: questions) {
            // The d4p1 prefix is not declared here, so the enclosing XML has to declare it. An
            // empty array yields an empty string.
            sb.append(String.format(
                    "<d4p1:MembershipQuestionAnswer><d4p1:AnswerID>%d</d4p1:AnswerID><d4p1:QuestionID>%d</d4p1:QuestionID></d4p1:MembershipQuestionAnswer>",
                    question.AnswerID,
                    question.ID
            ));
        }

        return sb.toString();
    }

    /**
     * Joins list items with a separator
     *
     * @param list that is iterated
     * @param join separator put between items
     *
     * @return String of joined list
     */
    public static String join(List list, String join) {
        String ret;

        if (list.size() == 0) {
            ret ="";
        } else {
            StringBuilder sb = new StringBuilder();

            for (Object item : list) {
                // Prepends the separator to every item and then strips the first one, so [1, 2, 3]
                // with ", " gives "1, 2, 3". Items are appended through String.valueOf, so null
                // items print as null.
                sb.append(join).append(item);
            }

            ret = sb.toString();

            if (!"".equals(join)) {
                ret = ret.substring(join.length());
            }
        }

        return ret;
    }
}
