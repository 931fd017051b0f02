/*
 * Reads an XML stream of share-source settings into a list of ShareSourceConfig, one per element
 * child of the root, and answers lookups by ContentSource. The constructor does all the parsing,
 * so the list is fixed once it returns. findByType scans the list in order and returns the first
 * entry whose sourceType equals the given type, or null when none does. Parse failures are logged,
 * and any configs added before the error are kept.
 */
package iw.avatar.activity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import iw.avatar.log.AvatarLog;
import iw.avatar.model.enums.ContentSource;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class SiteConfigParser
{
  private List<ShareSourceConfig> items;

  public SiteConfigParser(InputStream input)
  {
    this.items = new ArrayList();
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Not every parser knows these features; parsing goes on without them.
    try
    {
      // External general and parameter entities are switched off before the builder is created
      // from this factory.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    }
    catch (ParserConfigurationException e)
    {
    }
    try
    {
      NodeList nodes = factory.newDocumentBuilder().parse(input).getDocumentElement().getChildNodes();
      for (int i = 0; i < nodes.getLength(); i++)
        if ((nodes.item(i) instanceof Element))
        {
          Element element = (Element)nodes.item(i);
          ShareSourceConfig config = new ShareSourceConfig(element);
          this.items.add(config);
        }
    }
    catch (Exception e)
    {
      // Any failure, from a bad stream to a ShareSourceConfig constructor error, is logged and
      // swallowed, so the parser still builds with a partial or empty list.
      AvatarLog.logException(e);
    }
  }

  public final ShareSourceConfig findByType(ContentSource type)
  {
    Iterator it = this.items.iterator();
    ShareSourceConfig config;
    while (it.hasNext())
    {
      config = (ShareSourceConfig)it.next();
      if (config.sourceType.equals(type))
        return config;
    }
    // Reached when no config matches, including an empty list after a failed parse.
    return null;
  }
}
