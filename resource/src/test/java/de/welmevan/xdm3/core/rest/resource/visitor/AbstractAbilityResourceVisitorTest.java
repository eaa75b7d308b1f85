/*
 * Checks by reflection that the visitor's generic visit reaches, for each ability resource type,
 * exactly the visit method that takes that type.
 */
package de.welmevan.xdm3.core.rest.resource.visitor;

import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

class AbstractAbilityResourceVisitorTest {

	/**
	 * For each visitXxx method of the visitor interface, visiting a resource of its parameter type
	 * reaches that method and no other.
	 */
	@Test
	void visitDispatchesToTheResourcesOwnMethod() throws Exception {
		// CALLS_REAL_METHODS lets visit run its real dispatch while the mock still records each
		// call.
		AbstractAbilityResourceVisitor visitor = mock(AbstractAbilityResourceVisitor.class, CALLS_REAL_METHODS);
		for (Method method : AbilityResourceVisitor.class.getMethods()) {
			if (method.getName().equals("visit")) {
				continue;
			}
			// Each parameter type needs a public no-argument constructor and must be visitable, or
			// this line throws.
			AbilityResourceVisitable resource = (AbilityResourceVisitable) method.getParameterTypes()[0]
					.getConstructor().newInstance();
			visitor.visit(resource);
			verify(visitor).visit(resource);
			// Invoking the method on the verifying proxy checks the specific call, so
			// verifyNoMoreInteractions fails on any extra dispatch; clearInvocations then resets
			// the mock for the next type.
			method.invoke(verify(visitor), resource);
			verifyNoMoreInteractions(visitor);
			clearInvocations(visitor);
		}
	}
}
