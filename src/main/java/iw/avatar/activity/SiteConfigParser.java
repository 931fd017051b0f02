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

/**
 * Reads share-source entries from an XML stream. Each element child of the root becomes one
 * ShareSourceConfig, in document order.
 */
final class SiteConfigParser
{
  private List<ShareSourceConfig> items;

  public SiteConfigParser(InputStream paramInputStream)
  {
    // Created before parsing, so items is never null even when the stream fails to parse.
    this.items = new ArrayList();
    DocumentBuilderFactory localDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
    // Not every parser knows these features; parsing goes on without them.
    try
    {
      localDocumentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      localDocumentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    }
    catch (ParserConfigurationException localParserConfigurationException)
    {
    }
    try
    {
      NodeList localNodeList = localDocumentBuilderFactory.newDocumentBuilder().parse(paramInputStream).getDocumentElement().getChildNodes();
      // Text, comment and whitespace nodes between entries are skipped; only elements become
      // configs.
      for (int i = 0; i < localNodeList.getLength(); i++)
        if ((localNodeList.item(i) instanceof Element))
        {
          Element localElement = (Element)localNodeList.item(i);
          ShareSourceConfig localShareSourceConfig = new ShareSourceConfig(localElement);
          this.items.add(localShareSourceConfig);
        }
    }
    catch (Exception localException)
    {
      // A failure part-way keeps the entries already added, and nothing is rethrown.
      AvatarLog.logException(localException);
    }
  }

  /**
   * Returns the first entry whose sourceType equals the given type, or null when none matches.
   */
  public final ShareSourceConfig findByType(ContentSource paramAccountType)
  {
    Iterator localIterator = this.items.iterator();
    ShareSourceConfig localShareSourceConfig;
    while (localIterator.hasNext())
    {
      localShareSourceConfig = (ShareSourceConfig)localIterator.next();
      if (localShareSourceConfig.sourceType.equals(paramAccountType))
        return localShareSourceConfig;
    }
    return null;
  }
}
