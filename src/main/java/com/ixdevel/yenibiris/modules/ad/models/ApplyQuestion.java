/*
 * Models one application question with the user's answer and writes that answer as a yen-prefixed
 * XML element; each of the three answer parts is emitted only when set.
 */
package com.ixdevel.yenibiris.modules.ad.models;

import android.text.TextUtils;

import com.ixdevel.yenibiris.modules.logic.utils.IntegerUtils;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ApplyQuestion implements Serializable {

    public int ApplyQuestionType;

    public QuestionOptions ApplicationQuestionOption;
    public int QuestionID;
    public String Text;
    public boolean IsRequired;
    public ApplyQuestionAnswer answer = new ApplyQuestionAnswer();

    /**
     * Placeholders in order: optional Answer element, question ID, optional selected option,
     * optional option-ID list.
     */
    private static final String xml = "<yen:ApplicationQuestionAnswer>%s<yen:QuestionID>%d</yen:QuestionID>%s%s</yen:ApplicationQuestionAnswer>";

    public String toXml() {
        // Text is HTML-encoded before insertion; with no text, selected option 7 and an empty
        // list, only the QuestionID and SelectedOptionID elements appear inside the wrapper.
        return String.format(xml,
                StringUtils.isNullOrEmpty(answer.textAnswer) ? "" : String.format("<yen:Answer>%s</yen:Answer>", TextUtils.htmlEncode(answer.textAnswer)),
                QuestionID,
                answer.selectedAnswer.equals(-1) ? "" : String.format("<yen:SelectedOptionID>%d</yen:SelectedOptionID>", answer.selectedAnswer),
                answer.listAnswer.size() == 0 ? "" : String.format("<yen:SelectedOptionIDList>%s</yen:SelectedOptionIDList>", IntegerUtils.toXml(answer.listAnswer)));
    }

    public class QuestionOption implements Serializable {
        public int OptionID;
        public String Text;
    }

    public class QuestionOptions implements Serializable {
        public ArrayList<QuestionOption> QuestionOptionList;
    }

    public class ApplyQuestionAnswer implements Serializable {
        public String textAnswer = "";
        /**
         * -1 means no option chosen, which toXml treats as absent.
         */
        public Integer selectedAnswer = -1;
        public ArrayList<Integer> listAnswer = new ArrayList<Integer>();
    }
}
