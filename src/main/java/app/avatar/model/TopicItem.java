/*
 * Wraps a JTopic and exposes its link, image URL and intro text.
 */
package app.avatar.model;

import iw.avatar.model.json.JTopic;

public final class TopicItem {

    public TopicItem(JTopic topic) {
        this.topic = topic;
    }

    public final String getLink() {
        return topic.link;
    }

    public final String getImageUrl() {
        return topic.image_url;
    }

    public final String getIntro() {
        return topic.intro;
    }

    @Override
    public final boolean equals(Object o) {
        // Topics are equal when they are of the same class with equal links; two null links also
        // count as equal.
        return o.getClass() == this.getClass()
                && (this.topic.link == null ? ((TopicItem) o).topic.link == null
                        : this.topic.link.equals(((TopicItem) o).topic.link));
    }

    private JTopic topic;
}
