// Stand-in server (stubs/server): one path's handler. A String result is sent as an HTML page, null as 404, anything else as {"response": result}.
package stubserver;

public interface Route {
	Object handle(Req q) throws Exception;
}
