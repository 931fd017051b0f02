/*
 * A list of questions with a fixed limit, where each question added gets a back-reference to the
 * list.
 */
package iw.avatar.property.question;

import java.util.ArrayList;

public final class QuestionList extends ArrayList
{
    private int limit;

    public QuestionList(int limit)
    { this.limit = limit; }

    public final int getLimit()
    { return limit; }

    public final boolean addQuestion(QuestionItem item)
    {
        // super.add avoids recursing into the overridden add.
        boolean ok = super.add(item);
        if (ok)
            item.setList(this);

        return ok;
    }

    @Override
    public final boolean add(Object obj)
    { return addQuestion((QuestionItem) obj); }
}
