// Stand-in for the AdMob SDK's MediationServerParameters.
package com.google.ads.mediation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.Map;

public abstract class MediationServerParameters {

	/** Names the mediation setting that fills the field. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Parameter {
		String name();
	}

	public static class MappingException extends Exception {

		public MappingException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	/**
	 * Sets each {@link Parameter} field from the entry of that name, or to null where the entry is
	 * missing.
	 */
	public void load(Map<String, String> parameters) throws MappingException {
		for (Field field : getClass().getFields()) {
			Parameter parameter = field.getAnnotation(Parameter.class);
			if (parameter != null) {
				try {
					field.set(this, parameters.get(parameter.name()));
				} catch (IllegalAccessException | IllegalArgumentException e) {
					throw new MappingException("Cannot set " + parameter.name(), e);
				}
			}
		}
	}
}
