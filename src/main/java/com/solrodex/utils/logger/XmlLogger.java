/*
 * Reindents XML with a two-space indent through a javax.xml Transformer and writes it to the debug
 * log between LogBorder borders, one log call per line after a box edge, dropping lines that
 * LogBorder.isEmptyLine flags. The caller's header goes first, and a null string yields the header
 * plus a fixed note. When the transform throws, the stack trace is printed and the text is logged
 * as it came in.
 */
package com.solrodex.utils.logger;

import android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XmlLogger {

    /**
     * Format the xml content and print it
     */
    public static void printXml(String tag, String xml, String headString) {

        if (xml != null) {
            xml = formatXml(xml);
            xml = headString + "\n" + xml;
        } else {
            xml = headString + "Log with null object";
        }

        LogBorder.printBorder(tag, true);
        String[] lines = xml.split(LogUtils.LINE_SEPARATOR);
        for (String line : lines) {
            if (!LogBorder.isEmptyLine(line)) {
                Log.d(tag, "║ " + line);
            }
        }
        LogBorder.printBorder(tag, false);


    }

    private static String formatXml(String xml) {


        try {
            StreamSource xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            // restrict what the parser may load while reading the logged xml
            transformerFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);

            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);


            // Only the first '>' gets a line break after it, so for input such as '<?xml
            // ...?><a/>' the declaration and the root land on separate log lines.
            xml = xmlOutput.getWriter().toString().replaceFirst(">", ">\n");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return xml;
    }
}
