// Stand-in server (stubs/server): one path's handler. A String result is sent as an HTML page (XML when it starts with <?xml), a byte[]
// as a PNG, null as 404, anything else as {"response": result}.
package stubserver;

public interface Route {
	Object handle(Req q) throws Exception;
}
