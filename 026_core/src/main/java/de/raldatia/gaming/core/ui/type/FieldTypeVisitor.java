/*
 * Each FieldType's accept calls the handle overload for its own class, and validator-wrapped
 * fields get their own overload.
 */
package de.raldatia.gaming.core.ui.type;

public interface FieldTypeVisitor {
	void handle(StringFieldType fieldType) throws FieldTypeException;

	void handle(IntegerFieldType fieldType) throws FieldTypeException;

	void handle(BooleanFieldType fieldType) throws FieldTypeException;

	void handle(ObjectFieldType fieldType) throws FieldTypeException;

	void handle(FieldTypeWithValidator<?> fieldType) throws FieldTypeException;
}
