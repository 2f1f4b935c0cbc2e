package theme; public class ToolbarHelper extends ThemeHelper {}
