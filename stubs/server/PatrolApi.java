/*
 * Stand-in backend: the patrol part's endpoints, computed from stubs/data/patrol.json.
 */
package server;

class PatrolApi {

	void register(StubServer server) {
	}
}
