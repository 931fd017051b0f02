/*
 * Wraps a JAnswer as a choice that may hold nested sub-options and may depend on answers to other
 * questions. The constructor builds the option tree and links each option to its parent;
 * setQuestion must then be called so every node knows its QuestionItem, which isAvailable, equals
 * and getQuestionOptionCount read.
 */
package iw.avatar.property.question;

import iw.avatar.property.PropertyItem;

import java.util.ArrayList;
import java.util.List;

public final class AnswerItem extends PropertyItem
{
    private JAnswer answer;
    private List options;
    protected AnswerItem parent;
    protected QuestionItem question;

    public AnswerItem(JAnswer answer)
    {
        this.answer = answer;

        // Without an option array, options stays null, which getOption and getOptionCount treat as
        // no options.
        if (answer.option != null)
        {
            options = new ArrayList();
            for (JAnswer optionAnswer : answer.option)
            {
                AnswerItem option = new AnswerItem(optionAnswer);
                option.parent = this;
                options.add(option);
            }
        }
    }

    public final int getId()
    { return answer.id; }

    public final AnswerItem getOption(int index)
    { return options == null ? null : (AnswerItem) options.get(index); }

    public final void setQuestion(QuestionItem question)
    {
        this.question = question;

        // Recurses so every nested option shares the same question.
        if (options != null)
        {
            for (AnswerItem option : (List<AnswerItem>) options)
                option.setQuestion(question);
        }
    }

    // Available unless a prerequisite question in the list was answered
    // with an answer outside the allowed ones.
    public final boolean isAvailable(List list)
    {
        if (answer.pre == null || answer.pre.length == 0)
            return true;

        // Starts true so answers whose prerequisite questions are absent from the list stay
        // available; e.g. a pre for question 7 allowing {2, 3} fails only if the list holds an
        // answer to question 7 whose id is neither 2 nor 3.
        boolean matched = true;

        for (JAnswerPre pre : answer.pre)
        {
            AnswerItem wanted = null;
            int qid = pre.question_id;

            if (list != null)
            {
                for (Object entry : list)
                {
                    AnswerItem a = (AnswerItem) entry;

                    // Null entries are skipped; only the first answer found for that question is
                    // checked.
                    if (a != null && a.question.getId() == qid)
                    {
                        wanted = a;
                        break;
                    }
                }
            }

            if (wanted != null)
            {
                matched = false;

                int[] aids = pre.answer_id;
                int aid = wanted.answer.id;

                for (int i : aids)
                {
                    if (aid == i)
                    {
                        matched = true;
                        break;
                    }
                }

                // One failed prerequisite decides the result, so the remaining ones are not
                // checked.
                if (!matched)
                    break;
            }
        }

        return matched;
    }

    @Override
    public final String getName()
    { return answer.text; }

    @Override
    public final Object getValue()
    { return answer.id; }

    public final QuestionItem getQuestion()
    { return question; }

    public final int getOptionCount()
    { return options == null ? 0 : options.size(); }

    @Override
    public final boolean equals(Object obj)
    {
        boolean ok = false;

        if (obj instanceof AnswerItem)
        {
            AnswerItem a = (AnswerItem) obj;
            // Two items are equal when their answer ids match and their questions have the same
            // id.
            ok = a.answer.id == answer.id && a.question.equals(question);
        }

        return ok;
    }

    public final int getQuestionOptionCount()
    { return question != null ? question.getListCount() : 0; }
}
