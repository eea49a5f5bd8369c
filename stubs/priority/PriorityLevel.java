// Stand-in for the transport runtime's event priority.
package priority;

public enum PriorityLevel {
    DEFAULT, VERY_LOW, HIGHEST
}
