/*
 * Presents one question's answers as a tree of groups and sub-options, showing only answers whose
 * prerequisites hold for a given list of chosen AnswerItems. Each answer is wrapped and tied back
 * to this question; applyFilter rebuilds the visible subset that all positional lookups read,
 * while findAnswerById and hasOptions look at every top-level answer.
 */
package iw.avatar.property.question;

import iw.avatar.activity.adapter.PropertyTreeSource;

import java.util.ArrayList;
import java.util.List;

public final class QuestionItem implements PropertyTreeSource
{
    private JQuestion question;
    private List visible;
    private QuestionList list;
    protected List answers;

    public QuestionItem(JQuestion question)
    {
        this.question = question;

        answers = new ArrayList();
        visible = new ArrayList();

        for (JAnswer answer : this.question.answer)
        {
            AnswerItem item = new AnswerItem(answer);
            item.setQuestion(this);
            answers.add(item);
        }

        // With a null list no prerequisite can fail, so every answer starts visible.
        applyFilter((List) null);
    }

    @Override
    public final int countGroups()
    { return visible.size(); }

    @Override
    public final int countChildren(int groupIdx)
    { return ((AnswerItem) visible.get(groupIdx)).getOptionCount(); }

    @Override
    public final Object getChildItem(int groupIdx, int childIdx)
    { return getAnswer(groupIdx, childIdx); }

    public final String formatAnswer(AnswerItem answer)
    {
        String name = answer.getName();
        return question.display.replace("<answer>", name);
    }

    public final void setList(QuestionList list)
    { this.list = list; }

    public final void applyFilter(List list)
    {
        // Cleared first so repeated calls reflect only the latest list.
        visible.clear();

        for (Object item : answers)
        {
            AnswerItem a = (AnswerItem) item;
            if (a.isAvailable(list))
                visible.add(a);
        }
    }

    public final AnswerItem getAnswer(int groupIdx, int childIdx)
    {
        AnswerItem a = (AnswerItem) visible.get(groupIdx);

        // An answer with sub-options yields the option at childIdx; one without yields itself,
        // whatever childIdx is.
        return a.getOptionCount() > 0
               ? a.getOption(childIdx) : a;
    }

    @Override
    public final Object getGroupItem(int groupIdx)
    { return getAnswerAt(groupIdx); }

    public final String getQuestion()
    { return question.question; }

    public final int getId()
    { return question.id; }

    /**
     * Searches only top-level answers, visible or not; nested options are not matched.
     */
    public final AnswerItem findAnswerById(int id)
    {
        for (Object item : answers)
        {
            AnswerItem a = (AnswerItem) item;
            if (a.getId() == id)
                return a;
        }

        return null;
    }

    public final AnswerItem getAnswerAt(int index)
    { return (AnswerItem) visible.get(index); }

    public final boolean hasOptions()
    {
        boolean hasOps = false;

        for (Object item : answers)
        {
            AnswerItem a = (AnswerItem) item;
            if (a.getOptionCount() > 0)
            {
                hasOps = true;
                break;
            }
        }

        return hasOps;
    }

    /**
     * The limit of the QuestionList this item was added to, or 0 before it joins one.
     */
    public final int getListCount()
    { return list != null ? list.getLimit() : 0; }

    @Override
    public final boolean equals(Object obj)
    { return obj instanceof QuestionItem && ((QuestionItem) obj).question.id == question.id; }
}
