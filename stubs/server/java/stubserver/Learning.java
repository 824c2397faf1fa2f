// Stand-in server (stubs/server): the paths of the learning jobs (added with those jobs).
package stubserver;

class Learning {

	static void register(StubServer s) {
	}
}
