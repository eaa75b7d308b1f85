/*
 * Static helpers that turn a constant name into a constant of one of the model enums by delegating
 * to that enum's valueOf. Matching is exact and case-sensitive against name(), not against the
 * toString labels, so stringToPlatform("UNIX") returns UNIX, but "Aix/Unix/Linux" or "unix" throws
 * IllegalArgumentException, and a null argument throws NullPointerException. No method catches
 * these, so callers receive them directly.
 */
package de.welmevan.xdm3.core.rest.resource.model;

/**
 * Helper class to convert Strings to enums used in the XDMdb application.
 *
 */
public class EnumConverter {

    /**
     * The private constructor keeps the class from being instantiated; every member is static.
     */
    private EnumConverter() {
    }

    /**
     * Example: "TIMESTAMP" gives DataType.TIMESTAMP, while "Timestamp", its toString label, fails.
     */
    public static DataType stringToDataType(String type) {
	return DataType.valueOf(type);
    }

    public static FieldType stringToFieldType(String fieldType) {
	return FieldType.valueOf(fieldType);
    }

    public static ObjectType stringToObjectType(String objectType) {
	return ObjectType.valueOf(objectType);
    }

    public static Platform stringToPlatform(String platform) {
	return Platform.valueOf(platform);
    }

    /**
     * Labels such as "FTP over SSL (FTPS)" are not accepted here; pass "FTPS".
     */
    public static FileTransferProtocol stringToFileTransferProtocol(String protocol) {
	return FileTransferProtocol.valueOf(protocol);
    }

    public static OutputType stringToOutputType(String outputType) {
	return OutputType.valueOf(outputType);
    }

    public static MatcherType stringToMatcherType(String matcherType) {
	return MatcherType.valueOf(matcherType);
    }

    /**
     * KeyFormat has no toString overrides, so its names and labels coincide, for example "PKCS12".
     */
    public static KeyFormat stringToKeyFormat(String keyFormat) {
	return KeyFormat.valueOf(keyFormat);
    }

    public static InputType stringToInputType(String inputType) {
	return InputType.valueOf(inputType);
    }

    public static Scope stringToScope(String scope) {
	return Scope.valueOf(scope);
    }

    public static Origin stringToOrigin(String origin) {
	return Origin.valueOf(origin);
    }

    public static CodeType stringToCodeType(String codeType) {
	return CodeType.valueOf(codeType);
    }

    public static ValidationType stringToValidationType(String validationType) {
	return ValidationType.valueOf(validationType);
    }

    public static ExecutableType stringToExecutableType(String executableType) {
	return ExecutableType.valueOf(executableType);
    }

    public static SelectionType stringToSelectionType(String selectionType) {
	return SelectionType.valueOf(selectionType);
    }

    public static TolerationMode stringToTolerationMode(String tolerationMode) {
	return TolerationMode.valueOf(tolerationMode);
    }

    public static WorkflowCallType stringToToWorkflowCallType(String workflowCallType) {
	return WorkflowCallType.valueOf(workflowCallType);
    }

    public static SidType stringToSidType(String type) {
	return SidType.valueOf(type);
    }
}
