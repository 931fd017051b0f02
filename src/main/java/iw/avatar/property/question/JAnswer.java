/*
 * One answer from question JSON; AnswerItem reads a null pre or option as no prerequisites or no
 * sub-options.
 */
package iw.avatar.property.question;

import iw.avatar.model.json.JsonModel;
import iw.avatar.model.json.Optional;

public class JAnswer implements JsonModel
{
    private static final long serialVersionUID = 1L;

    public int id;
    public String text;
    public @Optional JAnswerPre pre[];
    public @Optional JAnswer option[];
}
