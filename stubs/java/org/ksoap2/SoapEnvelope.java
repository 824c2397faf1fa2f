// Stand-in for ksoap2's org.ksoap2.SoapEnvelope (ksoap2 is served by no registry): only what ui/RegisterActivity uses.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

public abstract class SoapEnvelope {

	public static final int VER10 = 100;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public Object bodyIn;
	public Object bodyOut;

	public SoapEnvelope(int version) {
	}

	// SOAP 1.1 request document for bodyOut
	public abstract String write();

	// reads a SOAP 1.1 response document into bodyIn
	public abstract void parse(InputStream in) throws IOException;
}
