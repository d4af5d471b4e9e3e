/*
 * Serves one local file as video/mp4 over a minimal HTTP/1.1 server bound to the given IP and
 * SocketConstants.SERVER_STREAMING_SERVER_PORT. start runs the accept loop on its own thread; each
 * client is handled in turn by StreamToMediaPlayerTask, whose processRequest parses the request
 * line, headers and Range start, and whose execute writes the response headers and streams the
 * file from that offset. The body always comes from the path given to set_filePath, whatever URI
 * was requested. disconnect clears isRunning, interrupts the thread and closes the server socket.
 */
package kr.tj.modcom.socket;

import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.packet.constant.SocketConstants;

public class MP4LocalHTTPServer implements Runnable {
	/**
	 * Wraps the file to stream; key and IV come from the request's key and iv query parameters.
	 */
	protected class ExternalResourceDataSource {
		private final File mFileResource;
		private final String mKey;
		private final String mIV;

		long contentLength;

		public ExternalResourceDataSource(File fileResource, String key, String IV) {
			this.mFileResource = fileResource;
			this.mKey = key;
			this.mIV = IV;

			// Length is read once here; File.length gives 0 for a missing file, which execute then
			// sends as Content-Length 0.
			contentLength = this.mFileResource.length();

			TjLog.i(TAG, "path: " + this.mFileResource.getPath() + ", exists: " + mFileResource.exists() + ", length: " + contentLength);
		}

		/**
		 * Skips exactly cbSkip bytes or throws EOFException. When skip returns 0 one byte is read
		 * to tell a stalled stream from the end: skipping 100 where skip gives 60 and then 0 reads
		 * one byte and leaves 39.
		 */
		public void skipFully(InputStream stream, long cbSkip) throws IOException{
			long skip = cbSkip;
			while (skip > 0) {
				long cbActualSkip = stream.skip(skip);
				if (cbActualSkip == 0) {
					if (stream.read() == -1) {
						throw new EOFException();
					}
					skip--;
				} else {
					skip -= cbActualSkip;
				}
			}
		}

		public String getContentType() {
			return "video/mp4";
		}

		public long getContentLength() {
			return contentLength;
		}

		public InputStream getInputStream() {
			try {
				return new FileInputStream(mFileResource);
			} catch (Exception e) {
				TjLog.e(TAG, "failed to create input stream", e);
			}
			return null;
		}

	}

	// The ServerSocket we'll listen on
	private ServerSocket socket;
	private boolean isRunning;
	private Thread thread;
	private static final String TAG = "MP4LocalHTTPServer";
	/**
	 * Milliseconds accept waits; run ends for good if no client arrives within 5 s.
	 */
	private final int ACCEPT_TIMEOUT = 5 * 1000;
	private String _filePath;

	public MP4LocalHTTPServer(String hostIP) {
		try {
			TjLog.d(TAG, "HTTserver IP:" + hostIP);
			// Backlog 50 at hostIP; if creating the socket fails it stays null and run returns at
			// once.
			socket = new ServerSocket(SocketConstants.SERVER_STREAMING_SERVER_PORT, 50, InetAddress.getByName(hostIP));
			socket.setSoTimeout(ACCEPT_TIMEOUT);
		} catch (UnknownHostException e) {
			TjLog.e(TAG, "UnknownHostException initializing server", e);
		} catch (IOException e) {
			TjLog.e(TAG, "IOException initializing server", e);
		}
	}

	public void start() {
		thread = new Thread(this);
		thread.start();
	}

	public void disconnect() {
		TjLog.d(TAG, "streaming server disconnect");
		try {
			if(thread.isAlive()) {
				isRunning = false;
				thread.interrupt();
			}

			if (socket != null) {
				socket.close();
				socket = null;
			}
		} catch(Exception e) {
			TjLog.e(TAG, e);
		}
	}

	/**
	 * Requests are handled one after another on this thread, so the next accept waits until the
	 * current file has been streamed. A timeout or any other IOException, including the one a
	 * closed server socket raises in accept, ends the loop and the thread.
	 */
	public void run() {
		if (socket == null) {
			TjLog.e(TAG, "Server socket not initialized");
			return;
		}
		Looper.prepare();
		isRunning = true;
		while (isRunning) {
			try {
				Socket client = socket.accept();
				if (client == null) {
					continue;
				}
				TjLog.d(TAG, "client connected");

				StreamToMediaPlayerTask task = new StreamToMediaPlayerTask(client);
				// Unless processRequest returns true the client is closed here; once served,
				// execute closes it itself.
				boolean served = false;
				try {
					served = task.processRequest();
				} finally {
					if (!served) {
						client.close();
					}
				}
				if (served) {
					task.execute();
				}
			} catch (SocketTimeoutException e) {
				TjLog.e(TAG, "Socket Time Out", e);
				return;
			} catch (IOException e) {
				TjLog.e(TAG, "Error connecting to client", e);
				return;
			}
		}
		TjLog.d(TAG, "Proxy interrupted. Shutting down.");
	}

	private class StreamToMediaPlayerTask {

		/**
		 * Byte offset to start from, taken from the Range start; 0 means the whole file.
		 */
		long cbSkip;
		Socket client;
		private String filePath;

		private Properties request, parameters, requestHeaders;

		public StreamToMediaPlayerTask(Socket client) {
			this.client = client;
		}

		/**
		 * Reads until the blank line ending the headers, end of stream, or a full 8192-byte
		 * buffer. If no method was recorded, as after a malformed request line, or it isn't GET,
		 * returns false.
		 */
		public boolean processRequest() throws IOException {
			InputStream mSocketInputStream = client.getInputStream();
			byte[] buf = new byte[HTTP_BUFFER_SIZE];
			int splitbyte = 0;
			int rlen = 0;
			{
				int read = mSocketInputStream.read(buf, 0, HTTP_BUFFER_SIZE);
				while (read > 0) {
					rlen += read;
					splitbyte = findHeaderEnd(buf, rlen);
					if (splitbyte > 0)
						break;
					// Appends after the bytes already read; once the buffer is full the length is
					// 0, read returns 0 and the loop ends.
					read = mSocketInputStream.read(buf, rlen, HTTP_BUFFER_SIZE - rlen);
				}
			}
			ByteArrayInputStream hbis = new ByteArrayInputStream(buf, 0, rlen);
			BufferedReader hin = new BufferedReader(new InputStreamReader(hbis));
			request = new Properties();
			parameters = new Properties();
			requestHeaders = new Properties();
			try {
				decodeHeader(hin, request, parameters, requestHeaders);
			} catch (InterruptedException ie) {

				TjLog.e(TAG, "Exception: " + ie.getMessage());
				ie.printStackTrace();
			}
			
			for (Map.Entry<Object, Object> entry : requestHeaders.entrySet()) {
				TjLog.i(TAG, "Header: " + entry.getKey() + " : " + entry.getValue() );

			}
			
			// decodeHeader lower-cases header names, so this matches Range in any case.
			String range = requestHeaders.getProperty("range");
			if (range != null) {
				TjLog.i(TAG, "range is: " + range);
				// Only the range start is used: "bytes=1000-1999" gives cbSkip 1000; "bytes=-500"
				// keeps the minus at index 0, parses as -500 and is clamped to 0.
				if (range.regionMatches(true, 0, "bytes=", 0, "bytes=".length())) {
					range = range.substring("bytes=".length());
					int minus = range.indexOf('-');
					if (minus > 0) {
						range = range.substring(0, minus);
					}
					try {
						cbSkip = Long.parseLong(range.trim());
					} catch (NumberFormatException e) {
						TjLog.e(TAG, "invalid range: " + range);
						cbSkip = 0;
					}
					if (cbSkip < 0) {
						cbSkip = 0;
					}
					TjLog.i(TAG, "range found!! " + cbSkip);
				}
			}

			Object method = request.get("method");
			if (!"GET".equals(method)) {
				TjLog.e(TAG, "Only GET is supported");
				return false;
			}
			filePath = request.getProperty("uri");
			return true;
		}

		protected void execute() {
			ExternalResourceDataSource info = new ExternalResourceDataSource(new File(_filePath), parameters.getProperty("key"), parameters.getProperty("iv"));
			long fileSize = info.getContentLength();
			// An offset at or past the end falls back to a full 200 response.
			if (cbSkip >= fileSize) {
				cbSkip = 0;
			}

			String headers;
			// E.g. fileSize 5000 and cbSkip 1000 give Content-Length 4000 and Content-Range bytes
			// 1000-4999/5000.
			if (cbSkip > 0) {
				headers = "HTTP/1.1 206 Partial Content\r\n" + "Content-Type: " + info.getContentType() + "\r\n";
				headers += "Accept-Ranges: bytes\r\n";
				headers += "Content-Length: " + (fileSize - cbSkip) + "\r\n";
				headers += "Content-Range: bytes " + cbSkip + "-" + (fileSize - 1) + "/" + fileSize + "\r\n";
				headers += "Connection: Keep-Alive\r\n";
				headers += "\r\n";
			} else {
				headers = "HTTP/1.1 200 OK\r\n" + "Content-Type: " + info.getContentType() + "\r\n";
				headers += "Accept-Ranges: bytes\r\n";
				headers += "Content-Length: " + fileSize + "\r\n";
				headers += "Connection: Keep-Alive\r\n";
				headers += "\r\n";
			}
			TjLog.i(TAG, "headers: " + headers);

			byte[] buf = new byte[65536];
			OutputStream outputStream = null;
			InputStream is = null;

			try {
				outputStream = new BufferedOutputStream(client.getOutputStream(), 32 * 1024);
				outputStream.write(headers.getBytes());
				is = info.getInputStream();
				info.skipFully(is, cbSkip);

				while (!client.isClosed()) {
					// See if there's more to send
					int bytesRead = is.read(buf, 0, buf.length);
					if (bytesRead == -1) {
						break;
					}

					// execute runs on the server thread, so disconnect's interrupt and cleared
					// isRunning stop the copy after the current chunk is read.
					if (thread.isInterrupted() || isRunning == false) {
						TjLog.d(TAG, "in file seding occured isInterrupted");
						break;
					}
					
					outputStream.write(buf, 0, bytesRead);
				}

			} catch (SocketException e) {
				TjLog.e(TAG, "SocketException() thrown, proxy client has probably closed. This can exit harmlessly");
			} catch (Exception e) {
				TjLog.e(TAG, "Exception thrown from streaming task:");
				TjLog.e(TAG, e.getClass().getName() + " : " + e.getLocalizedMessage());
			}

			// Cleanup
			try {
				if (is != null) {
					is.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
				client.close();
			} catch (IOException e) {
				TjLog.e(TAG, "IOException while cleaning up streaming task:");
				TjLog.e(TAG, e.getClass().getName() + " : " + e.getLocalizedMessage());
				e.printStackTrace();
			}
		}

		/**
		 * Returns the index just past the first CRLFCRLF in the first rlen bytes, or 0 if none;
		 * for "GET / HTTP/1.1\r\n\r\n" the pair starts at 14, so it returns 18.
		 */
		private int findHeaderEnd(final byte[] buf, int rlen) {
			int splitbyte = 0;

			while (splitbyte + 3 < rlen) {
				if (buf[splitbyte] == '\r' && buf[splitbyte + 1] == '\n' && buf[splitbyte + 2] == '\r' && buf[splitbyte + 3] == '\n') {
					return splitbyte + 4;
				}
				splitbyte++;
			}
			return 0;
		}
		private static final int HTTP_BUFFER_SIZE = 8192;

		/**
		 * Puts method and decoded path into pre, query pairs into parms and header lines into
		 * headers. With no URI or a malformed escape in the path, method is removed so
		 * processRequest rejects the request; uri is set only on success.
		 */
		private void decodeHeader(BufferedReader in, Properties pre, Properties parms, Properties headers) throws InterruptedException {
			try {
				// Read the request line
				String inLine = in.readLine();
				if (inLine == null) {
					return;
				}
				StringTokenizer st = new StringTokenizer(inLine);
				if (!st.hasMoreTokens()) {
					TjLog.e(TAG, "BAD REQUEST: Syntax error. Usage: GET /example/file.html");
					return;
				}

				String method = st.nextToken();
				pre.put("method", method);

				if (!st.hasMoreTokens()) {
					TjLog.e(TAG, "BAD REQUEST: Missing URI. Usage: GET /example/file.html");
					pre.remove("method");
					return;
				}

				String URIPart;
				URIPart = st.nextToken();
				// E.g. "/v.mp4?key=a%20b&iv=1" yields path "/v.mp4" with parms key "a b" and iv
				// "1".
				int qmi = URIPart.indexOf('?');
				if (qmi >= 0) {
					decodeParms(URIPart.substring(qmi + 1), parms);
					URIPart = decodePercent(URIPart.substring(0, qmi));
				} else {
					URIPart = decodePercent(URIPart);
				}
				if (URIPart == null) {
					pre.remove("method");
					return;
				}

				// header lines are read only when the request line carries a protocol version
				if (st.hasMoreTokens()) {
					String line;
					line = in.readLine();
					while (line != null && line.trim().length() > 0) {
						int p = line.indexOf(':');
						if (p >= 0) {
							// Names are trimmed and lower-cased, values trimmed; a repeated header
							// keeps its last value and lines without a colon are skipped.
							headers.put(line.substring(0, p).trim().toLowerCase(), line.substring(p + 1).trim());
						}
						line = in.readLine();
					}

				}

				pre.put("uri", URIPart);

			} catch (IOException ioe) {
				TjLog.e(TAG, "SERVER INTERNAL ERROR: IOException: " + ioe.getMessage());
			}
		}


		/**
		 * Decodes parameters in percent-encoded URI-format ( e.g.
		 * "name=Jack%20Daniels&pass=Single%20Malt" ) and adds them to given Properties.
		 * NOTE: this doesn't support multiple identical keys due to the simplicity of Properties;
		 * the last one wins.
		 */
		private void decodeParms(String parmsStr, Properties p) throws InterruptedException {
			if (parmsStr == null) {
				return;
			}

			StringTokenizer st = new StringTokenizer(parmsStr, "&");
			while (st.hasMoreTokens()) {
				String e = st.nextToken();
				int sep = e.indexOf('=');
				if (sep >= 0) {
					// Pairs without '=' or with a malformed escape are dropped; key and value are each
					// percent-decoded and the key trimmed.
					String key = decodePercent(e.substring(0, sep));
					String value = decodePercent(e.substring(sep + 1));
					if (key != null && value != null)
						p.put(key.trim(), value);
				}
			}
		}

		/**
		 * Decodes a percent-encoded string ('+' becomes a space).
		 * Returns null if the encoding is malformed.
		 */
		private String decodePercent(String str) throws InterruptedException {

			try {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < str.length(); i++) {
					char c = str.charAt(i);
					switch (c) {

						case '+':
							sb.append(' ');
							break;
						case '%':
							// Reads the next two characters as hex, so "%41" gives 'A'; a
							// truncated "%4" or non-hex digits throw and the whole string yields
							// null.
							sb.append((char) Integer.parseInt(str.substring(i + 1, i + 3), 16));
							i += 2;
							break;
						default:
							sb.append(c);
							break;
					}
				}
				return sb.toString();
			} catch (Exception e) {
				TjLog.e(TAG, "BAD REQUEST: Bad percent-encoding.");
				return null;
			}
		}

	}

	/**
	 * Must be set before a client is served; execute reads it on every request.
	 */
	public void set_filePath(String _filePath) {
		this._filePath = _filePath;
	}

}
