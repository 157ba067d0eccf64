// Routes of the task manager: task groups (list, create, update with their tasks,
// delete, execute on devices) and the tasks of a group.
// Collections: task_groups {id, name, company_id, created_at, updated_at}, tasks {id, group_id,
// order, type: command|upload_file|download_file, name, data, timeout, stop_on_failure},
// task_group_logs (one per device an execution ran on), devices, files.
'use strict';
module.exports = (api) => {
  const { route, collection, list, ack, error, reply, now, same, ids, find, drop, ok, notFound, shaped } = api;
  const TYPES = ['command', 'upload_file', 'download_file'];

  const groupOut = (g) => ({ company_name: find('companies', g.company_id)?.name ?? null, ...g,
    created_at: g.created_at ?? now(), updated_at: g.updated_at ?? g.created_at ?? now() });
  route('GET', 'devices/tasks/groups', (req) => shaped(list(req, collection('task_groups'), ['id', 'name', 'company_id']), groupOut));

  // A task as the app decodes it: the group's name, and every command variable with its options.
  const taskOut = (t) => {
    const data = t.data ? { ...t.data } : null;
    if (data && data.variables) data.variables = data.variables.map((v) => ({ ...v, options: v.options ?? [] }));
    return { timeout: null, company_id: null, ...t, group_name: find('task_groups', t.group_id)?.name ?? t.group_name ?? '',
      order: t.order ?? 0, stop_on_failure: t.stop_on_failure ? 1 : 0, data };
  };
  route('GET', 'devices/tasks', (req) => shaped(list(req, collection('tasks'), ['id', 'group_id', 'company_id', 'type']), taskOut));

  // Checks a task list: [{name, order, type, data, stop_on_failure, timeout?}]; an error names its
  // field as "tasks.<index>.<field>", the form the app places on the task's field.
  const invalid = (source, message) => reply(422, { success: false, errors: [{ code: 'VALIDATION', source, message }] });
  const badTasks = (tasks) => {
    for (const [i, t] of tasks.entries()) {
      if (!t.name) return invalid(`tasks.${i}.name`, 'The name field is required');
      if (!TYPES.includes(t.type)) return invalid(`tasks.${i}.type`, `Invalid task type ${t.type}`);
      if (t.type === 'command' && !t.data?.command) return invalid(`tasks.${i}.data.command`, 'The command field is required');
      if (t.type === 'upload_file' && !find('files', t.data?.file_id)) return invalid(`tasks.${i}.data.file_id`, `File ${t.data?.file_id} not found`);
      if (t.type === 'download_file' && !t.data?.file) return invalid(`tasks.${i}.data.file`, 'The file field is required');
    }
    return null;
  };
  const saveTasks = (g, tasks) => {
    drop('tasks', (t) => same(t.group_id, g.id));
    tasks.forEach((t, i) => collection('tasks').push({ id: api.id(), group_id: g.id, company_id: g.company_id, order: t.order ?? i + 1,
      type: t.type, name: t.name, data: t.data ?? null, timeout: t.timeout ?? null, stop_on_failure: t.stop_on_failure ? 1 : 0,
      created_at: now(), updated_at: now() }));
  };
  // {name, tasks:[task]}.
  route('POST', 'devices/tasks/groups', (req) => {
    const tasks = [].concat(req.body.tasks || []);
    if (!req.body.name) return invalid('name', 'The name field is required');
    const bad = badTasks(tasks);
    if (bad) return bad;
    if (collection('task_groups').some((g) => g.name === req.body.name)) return invalid('name', `Task group ${req.body.name} already exists`);
    const g = { id: api.id(), name: req.body.name, company_id: req.user.company?.id ?? null, created_at: now(), updated_at: now() };
    collection('task_groups').push(g);
    saveTasks(g, tasks);
    return ok();
  });
  // {name?, tasks?:[task]}: tasks, when given, replace the group's tasks.
  route('PUT', 'devices/tasks/groups/:gid', (req) => {
    const g = find('task_groups', req.params.gid);
    if (!g) return notFound('Task group', req.params.gid);
    const bad = req.body.tasks && badTasks([].concat(req.body.tasks));
    if (bad) return bad;
    if (req.body.name) g.name = req.body.name;
    if (req.body.tasks) saveTasks(g, [].concat(req.body.tasks));
    g.updated_at = now();
    return ok();
  });
  route('DELETE', 'devices/tasks/groups/:gid', (req) => {
    const g = find('task_groups', req.params.gid);
    if (!g) return notFound('Task group', req.params.gid);
    drop('task_groups', (x) => x === g);
    drop('tasks', (t) => same(t.group_id, g.id));
    return ok();
  });

  // Runs a group on devices: {device_id:[ids], tasks:[{task_id, variables:[{name, value, …}]}]}.
  // Each device and task gives a log line; the last message sums the run up.
  route('POST', 'devices/tasks/groups/:gid', (req) => {
    const g = find('task_groups', req.params.gid);
    if (!g) return notFound('Task group', req.params.gid);
    const devices = ids(req.body.device_id).map((id) => find('devices', id) || id);
    const missing = devices.find((d) => typeof d !== 'object');
    if (missing || !devices.length) return notFound('Device', missing);
    const chosen = [].concat(req.body.tasks || []);
    const groupTasks = collection('tasks').filter((t) => same(t.group_id, g.id)).sort((a, b) => (a.order ?? 0) - (b.order ?? 0));
    const stray = chosen.find((c) => !groupTasks.some((t) => same(t.id, c.task_id)));
    if (stray) return notFound('Task', `${stray.task_id} of group ${g.name}`);
    const run = chosen.length ? groupTasks.filter((t) => chosen.some((c) => same(c.task_id, t.id))) : groupTasks;
    const messages = [];
    for (const d of devices) {
      for (const t of run) {
        const vars = (chosen.find((c) => same(c.task_id, t.id))?.variables || []).map((v) => `${v.name}=${v.value}`).join(', ');
        const what = t.type === 'command' ? `command "${t.data?.command}"` : t.type === 'upload_file' ? `upload of file ${t.data?.file_id} to ${t.data?.target_path}` : `download of ${t.data?.file}`;
        messages.push({ status: 'pending', type: 'log', value: `${d.name || d.serial || d.id}: ${t.name} (${what})${vars ? ` with ${vars}` : ''}`, log: true, log_type: 'status' });
      }
      collection('task_group_logs').push({ id: api.id(), device_id: d.id, name: g.name, status: 'completed', created_at: now() });
    }
    messages.push({ status: 'completed', type: 'text', value: `Task group ${g.name} ran ${run.length} task(s) on ${devices.length} device(s)` });
    return ack(messages);
  });
};
