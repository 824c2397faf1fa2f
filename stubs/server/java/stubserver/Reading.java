// Stand-in server (stubs/server): the paths of the reading jobs (added with those jobs).
package stubserver;

class Reading {

	static void register(StubServer s) {
	}
}
