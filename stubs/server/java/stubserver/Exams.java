// Stand-in server (stubs/server): the paths of the exams jobs (added with those jobs).
package stubserver;

class Exams {

	static void register(StubServer s) {
	}
}
