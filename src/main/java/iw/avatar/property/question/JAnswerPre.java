/*
 * A chosen answer to question_id must be one of answer_id.
 */
package iw.avatar.property.question;

import iw.avatar.model.json.JsonModel;

public class JAnswerPre implements JsonModel
{
    private static final long serialVersionUID = 1L;

    public int question_id;
    public int answer_id[];
}
