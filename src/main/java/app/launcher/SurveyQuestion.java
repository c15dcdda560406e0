/*
 * An immutable question record. It holds a SurveyQuestionType and a string id, plus title and text
 * as CharSequence so they can keep styling spans. choices and answer are plain Objects that
 * readers must cast.
 */
package app.launcher;

import bitpit.launcher.usage.survey.SurveyQuestionType;

public final class SurveyQuestion {
    public final SurveyQuestionType type;
    public final String id;
    public final CharSequence title;
    public final CharSequence text;
    public final Object choices;
    public final Object answer;

    public SurveyQuestion(SurveyQuestionType type, String id, CharSequence title, CharSequence text, Object choices, Object answer) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.text = text;
        this.choices = choices;
        this.answer = answer;
    }
}
