/*
 * Question JSON; display holds an "<answer>" placeholder that formatAnswer fills.
 */
package iw.avatar.property.question;

import iw.avatar.model.json.JsonModel;

public class JQuestion implements JsonModel
{
    private static final long serialVersionUID = 1L;

    public int id;
    public String question, display;
    public JAnswer answer[];
}
