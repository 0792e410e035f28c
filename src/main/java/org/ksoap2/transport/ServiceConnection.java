/*
 * Abstracts one HTTP exchange for the transport: set method and headers, connect, write the body,
 * read the reply or error stream, inspect headers and status, then disconnect.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface ServiceConnection {

	public void setRequestProperty(String string, String soapAction) throws IOException;

	public void connect() throws IOException;

	public InputStream getErrorStream();
	
	public int getResponseCode() throws IOException;
	
	public void disconnect() throws IOException;

	public InputStream openInputStream() throws IOException;

	public OutputStream openOutputStream() throws IOException;

	public void setRequestMethod(String string) throws IOException;

	public List<String> getHeaderField(String header);

}
