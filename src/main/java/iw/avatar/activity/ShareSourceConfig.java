package iw.avatar.activity;

import iw.avatar.model.enums.ContentSource;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One share-template entry: the site it is for (attribute "type", a ContentSource key) and its
 * template texts (the text of each child element), used in turn by nextItem.
 */
final class ShareSourceConfig
{
  final ContentSource sourceType;
  final String[][] templates;
  private int index = -1;

  ShareSourceConfig(Element paramElement)
  {
    this.sourceType = ContentSource.fromKey(paramElement.getAttribute("type"));
    List localList = new ArrayList();
    NodeList localNodeList = paramElement.getChildNodes();
    for (int i = 0; i < localNodeList.getLength(); i++)
    {
      Node localNode = localNodeList.item(i);
      if (localNode instanceof Element)
        localList.add(localNode.getTextContent().trim());
    }
    this.templates = new String[][] { (String[])localList.toArray(new String[localList.size()]) };
  }

  final String nextItem()
  {
    this.index = ((this.index + 1) % this.templates[0].length);
    return this.templates[0][this.index];
  }

  final int currentIndex()
  {
    return this.index;
  }
}
