// Stand-in for Android's AndroidHttpClient: hands each request on to Apache httpclient 4.5.
package android.net.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

public final class AndroidHttpClient {
	private final CloseableHttpClient client;

	private AndroidHttpClient(CloseableHttpClient client) {
		this.client = client;
	}

	public static AndroidHttpClient newInstance(String userAgent) {
		// Plain http only: httpclient's SSL socket factory needs org.apache.http.conn.ssl classes
		// that the Android framework holds in an older form.
		return new AndroidHttpClient(HttpClients.custom().setUserAgent(userAgent).setConnectionManager(
				new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build());
	}

	/**
	 * An https request fails in this stub, as only the http scheme is registered; the real client
	 * also handles https.
	 */
	public HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}

	/** Releases the connections; the response content can no longer be read after this. */
	public void close() {
		try {
			client.close();
		} catch (IOException e) {
		}
	}
}
