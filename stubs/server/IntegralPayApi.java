/*
 * Stand-in backend: the integralpay part's endpoints, computed from stubs/data/integralpay.json.
 */
package server;

class IntegralPayApi {

	void register(StubServer server) {
	}
}
