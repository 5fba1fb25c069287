/*
 * Stand-in backend: the integral part's endpoints, computed from stubs/data/integral.json.
 */
package server;

class IntegralApi {

	void register(StubServer server) {
	}
}
