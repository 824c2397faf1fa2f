// Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope (ksoap2 is served by no registry): only what ui/RegisterActivity uses.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

	// the caller always sets it: parameters go in the method's namespace (.NET style)
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	@Override
	public String write() {
		SoapObject out = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body><").append(out.name)
				.append(" xmlns=\"").append(out.namespace).append("\">");
		// dotNet is never read; children always take the method's namespace, while ksoap2 leaves
		// them unqualified when it is false.
		for (int i = 0; i < out.names.size(); i++) {
			String name = out.names.get(i);
			sb.append('<').append(name).append('>').append(escape(String.valueOf(out.values.get(i))))
					.append("</").append(name).append('>');
		}
		return sb.append("</").append(out.name).append("></v:Body></v:Envelope>").toString();
	}

	@Override
	public void parse(InputStream in) throws IOException {
		Element body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			body = (Element) factory.newDocumentBuilder().parse(in)
					.getElementsByTagNameNS(ENV, "Body").item(0);
		} catch (Exception e) {
			throw new IOException(e);
		}
		Element response = firstElement(body.getFirstChild());
		if ("Fault".equals(response.getLocalName())) {
			throw new IOException(response.getTextContent());
		}
		SoapObject result = new SoapObject(response.getNamespaceURI(), response.getLocalName());
		for (Element e = firstElement(response.getFirstChild()); e != null; e = firstElement(e.getNextSibling())) {
			// Values stay plain Strings; ksoap2 gives untyped simple values as SoapPrimitive, so
			// only toString() matches.
			result.addProperty(e.getLocalName(), e.getTextContent());
		}
		bodyIn = result;
	}

	private static Element firstElement(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
